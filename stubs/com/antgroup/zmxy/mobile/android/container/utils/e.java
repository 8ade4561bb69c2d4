// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// e: the container's error log.
package com.antgroup.zmxy.mobile.android.container.utils;

import android.util.Log;

public class e {

    public static void a(String message) {
        Log.e("ZmxyContainer", String.valueOf(message));
    }
}
