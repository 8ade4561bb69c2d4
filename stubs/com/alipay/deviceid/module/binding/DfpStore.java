// Stand-in for the device-fingerprint SDK's DfpStore, which the first commit calls and does not
// hold: keeps the SDK's values, the fingerprint record and the last failure time in the app's
// SharedPreferences. A fingerprint record is "dfp#expiresAtMillis#udid#savedAtMillis", the four
// fields DfpProvider.getCache reads; exp is taken as the fingerprint's lifetime in seconds.
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.content.SharedPreferences;

public class DfpStore {
    private static final DfpStore INSTANCE = new DfpStore();
    private static final String FINGERPRINT = "MXBS_DFP";
    private static final String FAIL_TIME = "MXBS_FAIL_TIME";

    public static DfpStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("moxie_dfp", Context.MODE_PRIVATE);
    }

    public String loadValue(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public void storeValue(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getFingerprint(Context context) {
        return loadValue(FINGERPRINT, context);
    }

    public void storeFingerprint(Context context, DfpResult result) {
        long now = System.currentTimeMillis();
        String udid = result.getUdid() == null ? "" : result.getUdid();
        storeValue(FINGERPRINT, result.getDfp() + "#" + (now + result.getExp() * 1000) + "#" + udid + "#" + now, context);
    }

    /** The time (millis, as text) of the last failed request, or null. */
    public String getTime(Context context) {
        return loadValue(FAIL_TIME, context);
    }

    public void cacheFileName(Context context, String timestamp) {
        storeValue(FAIL_TIME, timestamp, context);
    }

    public void clearTime(Context context) {
        prefs(context).edit().remove(FAIL_TIME).apply();
    }
}
