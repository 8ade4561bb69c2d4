// Stand-in for the Moxie device-fingerprint SDK's DfpLog: writes to the Android log.
package com.moxie.client.dfp.android.utilities;

import android.util.Log;

public class DfpLog {
    private static final String TAG = "MoxieDfp";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
