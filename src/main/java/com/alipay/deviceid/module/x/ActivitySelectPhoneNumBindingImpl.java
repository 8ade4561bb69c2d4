package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.SelectPhoneNumBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_select_phone_num; the binding itself is SelectPhoneNumBindingImpl.
 */
public class ActivitySelectPhoneNumBindingImpl extends SelectPhoneNumBindingImpl {
    public ActivitySelectPhoneNumBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
