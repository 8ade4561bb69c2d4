package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.SubmitStepBarBinding;

/**
 * The name the app's binding mapper gives the binding of include_order_step; the binding itself is SubmitStepBarBinding.
 */
public class IncludeOrderStepBindingImpl extends SubmitStepBarBinding {
    public IncludeOrderStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
