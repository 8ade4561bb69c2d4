/*
 * Declares an abstract binding for a list screen that exposes its XRecyclerView and holds a
 * SearchViewModel and a GiveBackBreakContractRecordViewModel as bindable variables;
 * ViolationListBindingImpl fills and observes them.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.GiveBackBreakContractRecordViewModel;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ViolationListBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView recyclerView;
    // variables
    @Bindable
    protected SearchViewModel viewModel;
    @Bindable
    protected GiveBackBreakContractRecordViewModel listModel;

    protected ViolationListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , XRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Returns the stored view model, which is null until setViewModel is called.
     */
    @Nullable
    public SearchViewModel getViewModel() {
        return viewModel;
    }
}
