package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.SubmitOptionsBinding;

/**
 * The name the app's binding mapper gives the binding of include_order_confirm_expire_dispose; the binding itself is SubmitOptionsBinding.
 */
public class IncludeOrderConfirmExpireDisposeBindingImpl extends SubmitOptionsBinding {
    public IncludeOrderConfirmExpireDisposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
