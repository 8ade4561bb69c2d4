/*
 * Abstract base for a product-list layout binding. It holds the RecyclerView passed in at
 * construction and the @Bindable LiveProductListViewModel, and a subclass implements setViewModel
 * to record the model and schedule a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrotix.sellflow.besiness.live.viewmodel.LiveProductListViewModel;

public abstract class LiveProductListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView productList;
    @Bindable
    protected LiveProductListViewModel viewModel;

    protected LiveProductListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView productList) {
        super(bindingComponent, root, localFieldCount);
        // The list reference is final and set only here.
        this.productList = productList;
    }

    /**
     * Implementations store the model in viewModel and accept null.
     */
    public abstract void setViewModel(@Nullable LiveProductListViewModel viewModel);

}
