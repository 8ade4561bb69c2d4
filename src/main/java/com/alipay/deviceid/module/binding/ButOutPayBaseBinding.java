/*
 * Abstract data-binding base for the buyout pay row: it holds the bindable payInfo that
 * ButOutPayBinding reads and passes the binding component, root view and observed-field count
 * straight to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.qualador.airent.model.buyout.ButOutPayInfo;

public abstract class ButOutPayBaseBinding extends ViewDataBinding {

    @Bindable
    protected ButOutPayInfo payInfo;

    protected ButOutPayBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
