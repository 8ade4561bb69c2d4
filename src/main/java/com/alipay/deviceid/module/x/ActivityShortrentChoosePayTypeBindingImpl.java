package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.PayDetailBinding;

/**
 * The name the app's binding mapper gives the binding of activity_shortrent_choose_pay_type; the binding itself is PayDetailBinding.
 */
public class ActivityShortrentChoosePayTypeBindingImpl extends PayDetailBinding {
    public ActivityShortrentChoosePayTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
