package com.alipay.deviceid.module.binding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;

/**
 * WindowColorAnimator under the short names its callers use: a(activity, from, to, duration)
 * animates the window colour, a(window, color) sets it at once.
 */
public final class WindowColors {

    private WindowColors() {
    }

    public static ValueAnimator a(Activity activity, int startValue, int endValue, int duration) {
        return WindowColorAnimator.createColorAnimator(activity, startValue, endValue, duration);
    }

    public static void a(Window window, int backgroundColor) {
        WindowColorAnimator.setWindowBackground(window, backgroundColor);
    }
}
