// Stand-in for the device-fingerprint SDK's FeatureCollector, which the first commit calls and does
// not hold: gathers the device's features (build, screen, locale, app, Android id, time) as strings.
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FeatureCollector {
    private final Context context;

    public FeatureCollector(Context context) {
        this.context = context;
    }

    public Map<String, String> collect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, String> features = new HashMap<>();
        features.put("brand", Build.BRAND);
        features.put("model", Build.MODEL);
        features.put("manufacturer", Build.MANUFACTURER);
        features.put("osVersion", Build.VERSION.RELEASE);
        features.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        features.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        features.put("density", String.valueOf(metrics.densityDpi));
        features.put("locale", Locale.getDefault().toString());
        features.put("timeZone", TimeZone.getDefault().getID());
        features.put("packageName", context.getPackageName());
        features.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        features.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return features;
    }
}
