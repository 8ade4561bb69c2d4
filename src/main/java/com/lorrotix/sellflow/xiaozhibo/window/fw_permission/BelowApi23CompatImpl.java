/*
 * Reports whether the app may draw over other apps, using FloatWinPermissionCompat.checkOp on
 * KitKat and later and returning true on older releases.
 */
package com.lorrotix.sellflow.xiaozhibo.window.fw_permission;

import android.content.Context;
import android.os.Build;

public abstract class BelowApi23CompatImpl implements FloatWinPermissionCompat.CompatImpl {
    @Override
    public boolean check(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24: app-op code for drawing over other apps
            return FloatWinPermissionCompat.checkOp(context, 24);
        }
        return true;
    }
}
