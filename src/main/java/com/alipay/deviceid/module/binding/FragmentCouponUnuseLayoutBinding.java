package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The coupon list layout (fragment_coupon_unuse_layout): its views are the CouponListBinding
 * fields, passed on in the constructor's order.
 */
public abstract class FragmentCouponUnuseLayoutBinding extends CouponListBinding {

    protected FragmentCouponUnuseLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText mInputEdit, RecyclerView mCouponList, SwipeRefreshLayout mRefreshLayout, TextView mTextFirst,
            TextView mTextSecond, View mMaskView) {
        super(bindingComponent, root, localFieldCount, mInputEdit, mCouponList, mRefreshLayout, mTextFirst,
                mTextSecond, mMaskView);
    }
}
