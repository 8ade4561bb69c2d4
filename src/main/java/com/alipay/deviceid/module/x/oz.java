package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alipay.deviceid.module.binding.CouponItemViewModel;

/** Base for item_jiedian_coupon, one coupon row. */
public abstract class oz extends ViewDataBinding {

    @Bindable
    protected CouponItemViewModel c;

    protected oz(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
