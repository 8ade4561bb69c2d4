package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.PackageDataBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_processing_package; the binding itself is PackageDataBindingImpl.
 */
public class ActivityProcessingPackageBindingImpl extends PackageDataBindingImpl {
    public ActivityProcessingPackageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
