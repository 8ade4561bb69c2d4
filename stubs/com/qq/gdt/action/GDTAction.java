// Stand-in for Tencent's GDT action-tracking SDK (not served). Nothing is sent: each action is
// written to the log.
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.d("GDTAction", actionType + " " + actionParam);
    }
}
