package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.OrderSubmitBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_order_authorization_result; the binding itself is OrderSubmitBindingImpl.
 */
public class ActivityOrderAuthorizationResultBindingImpl extends OrderSubmitBindingImpl {
    public ActivityOrderAuthorizationResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
