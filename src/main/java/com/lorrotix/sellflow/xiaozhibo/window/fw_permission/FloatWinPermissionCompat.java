package com.lorrotix.sellflow.xiaozhibo.window.fw_permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Whether the app may draw the live room's float window over other apps, and the way to ask for
 * it: from Android 6 the system's overlay setting, before that the app-op that BelowApi23CompatImpl
 * checks.
 */
public class FloatWinPermissionCompat {

    /** The check and the request of one Android generation. */
    public interface CompatImpl {
        boolean check(Context context);

        boolean apply(Context context);
    }

    private static FloatWinPermissionCompat instance;
    private final CompatImpl compat;

    private FloatWinPermissionCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compat = new CompatImpl() {
                @Override
                public boolean check(Context context) {
                    return Settings.canDrawOverlays(context);
                }

                @Override
                public boolean apply(Context context) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            };
        } else {
            compat = new BelowApi23CompatImpl() {
                @Override
                public boolean apply(Context context) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            };
        }
    }

    public static synchronized FloatWinPermissionCompat getInstance() {
        if (instance == null) {
            instance = new FloatWinPermissionCompat();
        }
        return instance;
    }

    public boolean check(Context context) {
        return compat.check(context);
    }

    /** Opens the system page where the user grants the permission. */
    public boolean apply(Context context) {
        return compat.apply(context);
    }

    /** True when the app-op (24 draws over other apps) is allowed for this app. */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            return (Integer) checkOp.invoke(manager, op, Binder.getCallingUid(), context.getPackageName())
                    == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
