package com.qualador.airent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.submit.CouponInfo;

import java.util.List;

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

    /** Shows one row per coupon, its title and price; a null list clears the box. */
    public void setCouponList(List<CouponInfo> coupons) {
        removeAllViews();
        if (coupons == null) {
            return;
        }
        for (CouponInfo coupon : coupons) {
            TextView row = new TextView(getContext());
            row.setText(coupon.getCoupon_title() + "  " + coupon.getCoupon_price());
            addView(row);
        }
    }
}
