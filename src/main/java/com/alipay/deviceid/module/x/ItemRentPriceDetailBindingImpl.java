package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.RentInfoLayoutBinding;

/**
 * The name the app's binding mapper gives the binding of item_rent_price_detail; the binding itself is RentInfoLayoutBinding.
 */
public class ItemRentPriceDetailBindingImpl extends RentInfoLayoutBinding {
    public ItemRentPriceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
