/*
 * Abstract binding base for the payment-detail layout: it declares four bindable inputs that a
 * subclass's executeBindings reads, and keeps the list and title views. Subclasses must implement
 * setViewModel and setPayDetail; the other two variables have no abstract setter here.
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

import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.PayDetailV3;

public abstract class SubmitPayBinding extends ViewDataBinding {
    @Bindable
    protected StepBarViewModel viewModel;
    @Bindable
    protected PayDetailV3 payDetail;
    @Bindable
    protected SearchViewModel itemViewModel;
    @Bindable
    protected ChoosePayTypeViewModel priceViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * Only the two view references are stored; localFieldCount is passed through to
     * ViewDataBinding for the subclass's listener slots.
     */
    protected SubmitPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable StepBarViewModel viewModel);

    public abstract void setPayDetail(@Nullable PayDetailV3 payDetail);
}
