package com.qualador.airent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualador.airent.model.submit.CouponInfo;
import com.qualador.airent.util.RentDialogs;

import java.util.ArrayList;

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

    /**
     * Replaces the rows with one per coupon; an empty or null list keeps the current rows.
     */
    public void setCouponList(ArrayList<CouponInfo> couponList) {
        RentDialogs.addCouponViews(this, couponList);
    }
}
