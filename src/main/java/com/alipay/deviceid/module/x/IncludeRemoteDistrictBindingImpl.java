package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ArrowItemBindingImpl;

/**
 * The name the app's binding mapper gives the binding of include_remote_district; the binding itself is ArrowItemBindingImpl.
 */
public class IncludeRemoteDistrictBindingImpl extends ArrowItemBindingImpl {
    public IncludeRemoteDistrictBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
