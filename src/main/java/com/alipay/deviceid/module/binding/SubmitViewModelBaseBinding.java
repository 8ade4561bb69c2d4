/*
 * Abstract base that holds the StepBarViewModel variable of a step bar layout; a concrete subclass
 * implements setViewModel.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;

public abstract class SubmitViewModelBaseBinding extends ViewDataBinding {
        @Bindable
    protected StepBarViewModel viewModel;

    /**
     * localFieldCount is passed through unchanged as the number of observable slots the subclass
     * uses.
     */
    protected SubmitViewModelBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable StepBarViewModel viewModel);

}
