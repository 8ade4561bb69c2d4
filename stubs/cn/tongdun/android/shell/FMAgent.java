// Stand-in for the Tongdun device-risk SDK's FMAgent (not served). No device profile is collected
// or sent here, so the black box it gives is empty.
package cn.tongdun.android.shell;

import android.content.Context;

public class FMAgent {

    public static String onEvent(Context context) {
        return "";
    }
}
