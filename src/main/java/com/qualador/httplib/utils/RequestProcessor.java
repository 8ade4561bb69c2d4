package com.qualador.httplib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.AppContextHolder;

import okhttp3.Request;

/**
 * Adds the headers every call to the app's servers carries: where the user came from (the UTM
 * medium and campaign kept by UtmTracker), the app's version, the time of the call in seconds and,
 * once the user has logged in, who it is (user_id_v2 and userToken, as the H5 cookies name them).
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
        builder.header("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String token = UserPrefs.getToken();
        if (token != null && !token.isEmpty()) {
            builder.header("user_id_v2", String.valueOf(UserPrefs.getUserIdV2()));
            builder.header("userToken", token);
        }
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
