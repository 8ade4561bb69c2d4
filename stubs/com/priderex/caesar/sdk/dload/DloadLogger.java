// Stand-in for the Priderex device-id SDK's DloadLogger: writes the loader's messages to the log.
package com.priderex.caesar.sdk.dload;

import android.util.Log;

public class DloadLogger {
    private static final String TAG = "PriderexDload";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
