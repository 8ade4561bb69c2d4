package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.BuyoutItemFrameBinding;

/**
 * The name the app's binding mapper gives the binding of item_overdue; the binding itself is BuyoutItemFrameBinding.
 */
public class ItemOverdueBindingImpl extends BuyoutItemFrameBinding {
    public ItemOverdueBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
