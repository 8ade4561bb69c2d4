/*
 * Abstract data-binding base that holds the bindable payDetail read by OrderPayDetailBinding, and
 * passes the binding component, root view and observed-field count straight to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.qualador.airent.model.submit.OrderPayDetailInfo;

public abstract class OrderPayDetailBaseBinding extends ViewDataBinding {

    @Bindable
    protected OrderPayDetailInfo payDetail;

    protected OrderPayDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
