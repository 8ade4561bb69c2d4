/*
 * Abstract base for the bill-list binding: it holds the divider, bill RecyclerView and title
 * TextView that a subclass such as BillListBinding passes up from its mapped bindings array.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView billRecycler;
    @NonNull
    public final TextView titleView;
    /**
     * Assigned by the subclass's setViewModel and read in its executeBindings.
     */
    @Bindable
    protected ShortRentBillViewModel model;

    protected FragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View divider, RecyclerView billRecycler, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.billRecycler = billRecycler;
        this.titleView = titleView;
    }
}
