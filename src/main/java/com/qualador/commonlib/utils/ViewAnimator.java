/*
 * Expands and collapses a view by animating its layout height over 300 ms, and rotates an arrow
 * view between 0 and 180 degrees.
 */
package com.qualador.commonlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 控件动画工具类
 */
public class ViewAnimator {

    public static void showView(final View view,int targetHeight){
        // The view is made visible first so the growing height is drawn from 0. At the end the
        // height stays at targetHeight rather than going back to wrap_content.
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createHeightAnimator(view,0,targetHeight);
        valueAnimator.start();
    }

    public static void hideView(final View view){
        int originHeight = view.getHeight();
        // The animation starts from the current measured height. GONE is set only when the
        // animation ends, and the layout height then stays 0, so a later showView needs an
        // explicit target.
        ValueAnimator valueAnimator = createHeightAnimator(view,originHeight,0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    private static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated integer into the layout params and reapplies them
                // to trigger a new layout pass.
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public static void rotateArrow(View view, boolean isExpand) {
        // Start angles are fixed, so the arrow snaps to 0 or -180 degrees before turning; expand
        // ends at 180 and collapse ends at 0.
        if (isExpand) {
            ObjectAnimator.ofFloat(view, "rotation", 0, 180f).start();
        } else {
            ObjectAnimator.ofFloat(view, "rotation", -180, 0f).start();
        }
    }
}
