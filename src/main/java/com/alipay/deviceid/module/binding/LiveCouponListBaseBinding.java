/*
 * Abstract base for a coupon-list layout binding. It keeps the RecyclerView handed in at
 * construction and the @Bindable view model, and leaves setViewModel to a subclass that records
 * the model, marks its own dirty flags and schedules a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrotix.sellflow.besiness.live.viewmodel.LiveCouponListViewModel;

public abstract class LiveCouponListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView couponList;
    @Bindable
    protected LiveCouponListViewModel viewModel;

    protected LiveCouponListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView couponList) {
        super(bindingComponent, root, localFieldCount);
        // The list reference is final, so it is fixed for the life of the binding.
        this.couponList = couponList;
    }

    /**
     * Implementations store the model in viewModel, and null is accepted.
     */
    public abstract void setViewModel(@Nullable LiveCouponListViewModel viewModel);

}
