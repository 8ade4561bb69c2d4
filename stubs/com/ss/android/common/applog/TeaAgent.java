// Stand-in for the ByteDance app-log SDK's TeaAgent (not served). Nothing is recorded or sent: the
// page start and end calls are accepted and dropped.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
