package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.alipay.deviceid.module.binding.IdCardFormBinding;

/**
 * The name the app's binding mapper gives the binding of activity_apply_telephone_card; the binding itself is IdCardFormBinding.
 */
public class ActivityApplyTelephoneCardBindingImpl extends IdCardFormBinding {
    public ActivityApplyTelephoneCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
