package com.lorrotix.sellflow.xiaozhibo.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The live room's like area: each like floats a heart of a random colour up from the bottom of the
 * layout, fading out, and removes it when the animation ends.
 */
public class TCHeartLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF00A699, 0xFF7B0051, 0xFF3FA9F5};
    private static final long FLOAT_MILLIS = 2000L;
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Floats one heart. */
    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextSize(24f);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        float rise = getHeight() > 0 ? getHeight() : 300f;
        heart.animate()
                .translationY(-rise)
                .translationX((random.nextFloat() - 0.5f) * 100f)
                .alpha(0f)
                .setDuration(FLOAT_MILLIS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }

}
