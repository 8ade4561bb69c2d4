// Stand-in for the Umeng analytics SDK (old MobclickAgent API), which is not served with this API.
// Nothing is sent anywhere: it keeps the configuration and the pages currently open, in memory, and
// logs each call when debug mode is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;
    private static UMAnalyticsConfig config;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static boolean catchUncaughtExceptions = true;
    private static final List<String> openPages = new ArrayList<>();

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public Context mContext;
        public String mAppkey;
        public String mChannelId;

        public UMAnalyticsConfig(Context context, String appkey, String channelId) {
            this.mContext = context;
            this.mAppkey = appkey;
            this.mChannelId = channelId;
        }
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void startWithConfigure(UMAnalyticsConfig umConfig) {
        config = umConfig;
        log("started, channel=" + (umConfig != null ? umConfig.mChannelId : null));
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
        log("page start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
        log("page end " + page);
    }

    public static void onResume(Context context) {
        log("resume " + context);
    }

    public static void onPause(Context context) {
        log("pause " + context);
    }
}
