/*
 * Animates an activity window's background between two colours: the animator steps through ARGB
 * values, and each frame sets the window background to a new ColorDrawable.
 */
package com.alipay.deviceid.module.binding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

public class WindowColorAnimator {

    /**
     * 创建一个动画
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static ValueAnimator createColorAnimator(Activity activity, int startValue, int endValue,
                                                    int duration) {
        // ofArgb interpolates each colour channel separately; the returned animator is not
        // started, so the caller must call start.
        ValueAnimator animator = ValueAnimator.ofArgb(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> updateWindowColor(activity, animation));
        return animator;
    }

    private static void updateWindowColor(Activity activity, ValueAnimator animator) {
        Window window = activity.getWindow();
        // A frame with no window is skipped rather than failing.
        if (window != null) {
            setWindowBackground(window, (int) animator.getAnimatedValue());
        }
    }

    public static void setWindowBackground(Window window, int backgroundColor) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
    }

}
