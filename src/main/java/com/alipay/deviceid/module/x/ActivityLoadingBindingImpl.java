package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.AssessResultBinding;

/**
 * The name the app's binding mapper gives the binding of activity_loading; the binding itself is AssessResultBinding.
 */
public class ActivityLoadingBindingImpl extends AssessResultBinding {
    public ActivityLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
