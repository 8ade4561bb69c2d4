package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.BuyoutDetailBinding;

/**
 * The name the app's binding mapper gives the binding of activity_new_buyout; the binding itself is BuyoutDetailBinding.
 */
public class ActivityNewBuyoutBindingImpl extends BuyoutDetailBinding {
    public ActivityNewBuyoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
