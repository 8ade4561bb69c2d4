/*
 * Forwards each call unchanged to the matching static method of ActivityHelper, keeping no state
 * and adding no checks.
 */
package com.qualador.commonlib.utils;

import android.app.Activity;
import android.content.Context;

public class NotificationSettingsHelper {
    public static boolean isEnabled(Context context) {
        return ActivityHelper.isEnabled(context);
    }


    public static void applyActivity(Activity activity) {
        ActivityHelper.apply(activity);
    }

    public static void applyActivityCode(Activity activity, int requestCode) {
        ActivityHelper.applyCode(activity, requestCode);
    }

}
