// Stand-in for the analytics SDK's event call, which the first commit calls and does not hold.
// Analytics services are not rebuilt: events are only written to the log.
package com.alipay.deviceid.module.binding;

import android.util.Log;

import org.json.JSONObject;

public class AnalyticsEvents {

    public static void track(String event, JSONObject properties) {
        Log.d("AnalyticsEvents", event + " " + properties);
    }
}
