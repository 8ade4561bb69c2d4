package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ItemInfoBinding;

/**
 * The name the app's binding mapper gives the binding of item_rv_vas; the binding itself is ItemInfoBinding.
 */
public class ItemRvVasBindingImpl extends ItemInfoBinding {
    public ItemRvVasBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
