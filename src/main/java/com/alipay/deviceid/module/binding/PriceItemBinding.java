/*
 * Abstract data-binding base holding a @Bindable PayPriceInfo.PriceItem; PriceItemLayoutBinding
 * sets it through setPriceItem and reads its name and price into two TextViews when rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.qualador.airent.model.givebackv2.PayPriceInfo;

public abstract class PriceItemBinding extends ViewDataBinding {

    @Bindable
    protected PayPriceInfo.PriceItem priceItem;

    protected PriceItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}
