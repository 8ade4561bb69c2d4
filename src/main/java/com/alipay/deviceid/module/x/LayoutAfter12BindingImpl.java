package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.PriceSchemeBindingImpl;

/**
 * The name the app's binding mapper gives the binding of layout_after12; the binding itself is PriceSchemeBindingImpl.
 */
public class LayoutAfter12BindingImpl extends PriceSchemeBindingImpl {
    public LayoutAfter12BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
