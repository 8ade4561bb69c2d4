/*
 * Hides the navigation bar through reflection, but only on devices where hasSmartBar reports a
 * smart bar.
 */
package com.qualador.commonlib.utils;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NavBarUtils {
    public static void hideNavigationBar(View decorView) {
        if (!hasSmartBar()){
            return;
        }
        try {
            // Reflection looks up setSystemUiVisibility and the hide-navigation flag by name. If
            // reading the flag fails, args[0] stays null, the invoke on the int parameter throws,
            // and the outer catch prints the error.
            Method method = View.class.getMethod("setSystemUiVisibility", int.class);
            Field field = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            Object[] args = new Object[1];
            try {
                args[0] = field.get(null);
            } catch (Exception e) {
            }
            method.invoke(decorView, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有智能&虚拟按键
     *
     * @return true 有 false 没有
     */
    public static boolean hasSmartBar() {
        try {
            // 新型号可用反射调用Build.hasSmartBar()
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            // If Build.hasSmartBar is absent or fails, the device name decides: "mx2" gives true,
            // while "mx", "m9" and every other name give false.
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
            if (Build.DEVICE.equals("mx2")) {
                return true;
            } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
                return false;
            }
        }
        return false;
    }
}
