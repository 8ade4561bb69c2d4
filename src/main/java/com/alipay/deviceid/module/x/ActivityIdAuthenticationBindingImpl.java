package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.IDAuthenticationBinding;

/**
 * The name the app's binding mapper gives the binding of activity_id_authentication; the binding itself is IDAuthenticationBinding.
 */
public class ActivityIdAuthenticationBindingImpl extends IDAuthenticationBinding {
    public ActivityIdAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
