package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.PayInfoBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_choose_pay_type; the binding itself is PayInfoBindingImpl.
 */
public class ActivityChoosePayTypeBindingImpl extends PayInfoBindingImpl {
    public ActivityChoosePayTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
