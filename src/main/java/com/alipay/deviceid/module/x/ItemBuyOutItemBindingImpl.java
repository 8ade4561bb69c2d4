package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ButOutPayBinding;

/**
 * The name the app's binding mapper gives the binding of item_buy_out_item; the binding itself is ButOutPayBinding.
 */
public class ItemBuyOutItemBindingImpl extends ButOutPayBinding {
    public ItemBuyOutItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
