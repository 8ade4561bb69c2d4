// Stand-in for Alipay's ZIM SDK's ZIMFacade. There is no camera or face service here: getMetaInfos
// describes the device (JSON), and verify answers, on the main thread, that the face was not
// verified (code 2006), with no image.
package com.alipay.mobile.security.zim.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_NOT_VERIFIED = 2006;
    private static volatile boolean installed;

    ZIMFacade() {
    }

    public static void install(Context context) {
        installed = true;
    }

    /** Device and app facts the verification service asks for, as a JSON text. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            if (context != null) {
                meta.put("appName", context.getPackageName());
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    meta.put("appVersion", info.versionName);
                } catch (Exception e) {
                    meta.put("appVersion", "");
                }
            }
            meta.put("installed", installed);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void verify(String zimId, Map<String, String> extParams, final ZIMCallback callback, boolean useMsgBox) {
        if (callback == null) {
            return;
        }
        final ZIMResponse response = new ZIMResponse();
        response.code = CODE_NOT_VERIFIED;
        response.reason = "face verification is not available on this device";
        response.msg = "Face verification is not available";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
