package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.RenewFlowBinding;

/**
 * The name the app's binding mapper gives the binding of activity_open_auto_rent; the binding itself is RenewFlowBinding.
 */
public class ActivityOpenAutoRentBindingImpl extends RenewFlowBinding {
    public ActivityOpenAutoRentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
