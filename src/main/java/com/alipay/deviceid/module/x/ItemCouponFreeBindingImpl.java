package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.OrderPayDetailBinding;

/**
 * The name the app's binding mapper gives the binding of item_coupon_free; the binding itself is OrderPayDetailBinding.
 */
public class ItemCouponFreeBindingImpl extends OrderPayDetailBinding {
    public ItemCouponFreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
