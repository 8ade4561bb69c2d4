package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.TabPagerBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_estimate; the binding itself is TabPagerBindingImpl.
 */
public class ActivityEstimateBindingImpl extends TabPagerBindingImpl {
    public ActivityEstimateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
