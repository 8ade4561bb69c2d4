package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.OrderConfirmBinding2;

/**
 * The name the app's binding mapper gives the binding of common_address; the binding itself is OrderConfirmBinding2.
 */
public class CommonAddressBindingImpl extends OrderConfirmBinding2 {
    public CommonAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
