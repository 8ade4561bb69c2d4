package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ItemInfoLayoutBinding;

/**
 * The name the app's binding mapper gives the binding of item_month_rent; the binding itself is ItemInfoLayoutBinding.
 */
public class ItemMonthRentBindingImpl extends ItemInfoLayoutBinding {
    public ItemMonthRentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
