package com.qualador.airent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical box that holds the coupon rows of the return screens.
 */
public class CouponContener extends LinearLayout {

    public CouponContener(Context context) {
        this(context, null);
    }

    public CouponContener(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponContener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
