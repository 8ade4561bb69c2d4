// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// b: runs work on the main thread, after the current message.
package com.antgroup.zmxy.mobile.android.container.utils;

import android.os.Handler;
import android.os.Looper;

public class b {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(Runnable task) {
        MAIN.post(task);
    }
}
