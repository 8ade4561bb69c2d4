package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.OverdueBuyoutBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_overdue_buyout; the binding itself is OverdueBuyoutBindingImpl.
 */
public class ActivityOverdueBuyoutBindingImpl extends OverdueBuyoutBindingImpl {
    public ActivityOverdueBuyoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
