package com.alipay.deviceid.module.binding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;

/**
 * Forwards to WindowColorAnimator: createColorAnimator(activity, from, to, duration) animates the
 * window colour, setWindowBackground(window, color) sets it at once.
 */
public final class WindowColors {

    private WindowColors() {
    }

    public static ValueAnimator createColorAnimator(Activity activity, int startValue, int endValue, int duration) {
        return WindowColorAnimator.createColorAnimator(activity, startValue, endValue, duration);
    }

    public static void setWindowBackground(Window window, int backgroundColor) {
        WindowColorAnimator.setWindowBackground(window, backgroundColor);
    }
}
