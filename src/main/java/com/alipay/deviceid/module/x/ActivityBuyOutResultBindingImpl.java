package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.BuyoutResultBindingImpl;

/**
 * The name the app's binding mapper gives the binding of activity_buy_out_result; the binding itself is BuyoutResultBindingImpl.
 */
public class ActivityBuyOutResultBindingImpl extends BuyoutResultBindingImpl {
    public ActivityBuyOutResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
