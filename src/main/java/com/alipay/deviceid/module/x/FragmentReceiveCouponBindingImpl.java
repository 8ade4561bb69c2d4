package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.CouponListBinding2;

/**
 * The name the app's binding mapper gives the binding of fragment_receive_coupon; the binding itself is CouponListBinding2.
 */
public class FragmentReceiveCouponBindingImpl extends CouponListBinding2 {
    public FragmentReceiveCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
