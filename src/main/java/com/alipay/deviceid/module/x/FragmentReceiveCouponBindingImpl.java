package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.FragmentReceiveCouponBindingBase;

/**
 * The name the app's binding mapper gives the binding of fragment_receive_coupon; the binding itself is FragmentReceiveCouponBindingBase.
 */
public class FragmentReceiveCouponBindingImpl extends FragmentReceiveCouponBindingBase {
    public FragmentReceiveCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
