/*
 * Declares the binding base for the order-entry row and holds its OrderEntryViewModel. The
 * implementing subclass provides the setter that stores the model and schedules the rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.businessv2.home.viewmodel.OrderEntryViewModel;

public abstract class HomeItemBinding extends ViewDataBinding {

    @Bindable
    protected OrderEntryViewModel viewModel;

    protected HomeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable OrderEntryViewModel viewModel);
}
