/*
 * Declares the data-binding base for a demo screen, with one bindable view model and no view
 * fields.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.global.activity.test.DemoViewModel;

public abstract class DemoActivityBinding extends ViewDataBinding {

    @Bindable
    protected DemoViewModel viewModel;

    protected DemoActivityBinding(DataBindingComponent bindingComponent, View root, final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * DemoActivityBindingImpl implements this by storing the model and scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable DemoViewModel ViewModel);

}
