/*
 * Abstract base for a coupon-receiving layout binding. It holds four view references given at
 * construction and two @Bindable variables, the ReceiveCouponViewModel and a CouponData. A
 * subclass implements both setters to store the value, mark its own dirty bit and request a
 * rebind, so the two can be set in either order.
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

import com.lorrotix.sellflow.besiness.product.viewmodel.ReceiveCouponViewModel;
import com.lorrotix.sellflow.model.product.CouponData;

public abstract class ReceiveCouponBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView planText;
    @NonNull
    public final View divider;
    @Bindable
    protected ReceiveCouponViewModel viewModel;
    @Bindable
    protected CouponData couponData;

    protected ReceiveCouponBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView couponList, TextView titleText, TextView planText, View divider) {
        // localFieldCount passes through to ViewDataBinding unchanged, and ReceiveCouponBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.couponList = couponList;
        this.titleText = titleText;
        this.planText = planText;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable ReceiveCouponViewModel viewModel);

    /**
     * Implementations accept null.
     */
    public abstract void setCouponData(@Nullable CouponData couponData);

}
