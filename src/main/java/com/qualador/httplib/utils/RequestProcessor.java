package com.qualador.httplib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.AppContextHolder;

import okhttp3.Request;

/**
 * Adds the headers every call to the app's servers carries: where the user came from (the UTM
 * medium and campaign kept by UtmTracker), the app's version, the signed-in user's token and the
 * time of the call in seconds.
 * Headers the request already has are replaced.
 */
public class RequestProcessor {

    public Request process(Request request) {
        Request.Builder builder = request.newBuilder();
        UtmTracker utm = UtmTracker.getInstance();
        builder.header("utm_medium", utm.getUtmMedium());
        builder.header("utm_campaign", utm.getUtmCampaign());
        String version = appVersion(AppContextHolder.getAppContext());
        if (version != null) {
            builder.header("app_version", version);
        }
        builder.header("platform", "android");
        // The signed-in user's session, as the server and the web pages (cookie userToken) read it.
        String token = UserPrefs.getToken();
        if (token != null && !token.isEmpty()) {
            builder.header("userToken", token);
        }
        builder.header("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return builder.build();
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
