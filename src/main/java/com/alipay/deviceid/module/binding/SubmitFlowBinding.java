/*
 * Declares the abstract binding for a submit screen: it keeps four views passed in by a concrete
 * subclass and two bindable view models, a step-bar model and a pay-result model, whose setters
 * the subclass must implement.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.PayResultViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;

public abstract class SubmitFlowBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final View bottomBar;
    /**
     * Read by the subclass when it executes bindings; the abstract setters are the entry points
     * for assigning them.
     */
    @Bindable
    protected StepBarViewModel detailViewModel;
    @Bindable
    protected PayResultViewModel stateViewModel;

    /**
     * localFieldCount sizes the base binding's observable slots; the four views come from the
     * subclass's resolved view slots.
     */
    protected SubmitFlowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View divider, RecyclerView recyclerView, TextView tipText, View bottomBar) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.tipText = tipText;
        this.bottomBar = bottomBar;
    }

    public abstract void setDetailViewModel(@Nullable StepBarViewModel detailViewModel);

    public abstract void setStateViewModel(@Nullable PayResultViewModel stateViewModel);
}
