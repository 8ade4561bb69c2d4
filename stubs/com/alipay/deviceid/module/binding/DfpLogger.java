// Stand-in for the Moxie SDK's own logger DfpLogger, which the first commit calls and does not
// hold: writes errors with their stack trace to the Android log.
package com.alipay.deviceid.module.binding;

import android.util.Log;

public class DfpLogger {

    public static void error(String message, Throwable error) {
        Log.e("Moxie", message, error);
    }
}
