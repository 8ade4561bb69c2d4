package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.FragmentReceiveCouponBindingImpl;

/**
 * The name the app's binding mapper gives the binding of fragment_receive_coupon; the binding itself is FragmentReceiveCouponBindingImpl.
 */
public class FragmentReceiveCouponBindingImpl extends FragmentReceiveCouponBindingImpl {
    public FragmentReceiveCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
