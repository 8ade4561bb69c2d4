package com.lorrotix.sellflow.xiaozhibo.window.fw_permission;

import android.os.Build;

/**
 * Tells the phone's vendor ROM from the build properties; Huawei's needs the float window shown
 * even when the overlay check fails.
 */
public class RomUtils {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
