package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.CommonAddressBindingBase;

/**
 * The name the app's binding mapper gives the binding of common_address; the binding itself is CommonAddressBindingBase.
 */
public class CommonAddressBindingImpl extends CommonAddressBindingBase {
    public CommonAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
