package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.OrderConfirmBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_order_confirm; the binding itself is OrderConfirmBindingImpl.
 */
public class ActivityOrderConfirmBindingImpl extends OrderConfirmBindingImpl {
    public ActivityOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
