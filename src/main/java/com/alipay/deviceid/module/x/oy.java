package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.ReturnPriceInfoBinding;

/**
 * The name the app's binding mapper gives the binding of item_giveback_free; the binding itself is ReturnPriceInfoBinding.
 */
public class oy extends ReturnPriceInfoBinding {
    public oy(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
