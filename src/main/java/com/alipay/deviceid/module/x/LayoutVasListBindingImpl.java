package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ExpandableBindingImpl;

/**
 * The name the app's binding mapper gives the binding of layout_vas_list; the binding itself is ExpandableBindingImpl.
 */
public class LayoutVasListBindingImpl extends ExpandableBindingImpl {
    public LayoutVasListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
