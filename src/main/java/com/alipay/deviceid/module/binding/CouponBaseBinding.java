/*
 * Declares the views and variables of a coupon binding. The coupon RecyclerView, the title and
 * action TextViews and a divider are fixed at construction, and the Coupon and
 * ProductCouponViewModel are @Bindable fields that a subclass fills.
 * FragmentReceiveCouponBindingBase implements setCoupon to store the coupon and schedule a rebind.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.ProductCouponViewModel;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.product.Coupon;

public abstract class CouponBaseBinding extends ViewDataBinding  {
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final View dividerView;
    @Bindable
    protected Coupon coupon;
    @Bindable
    protected ProductCouponViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding; the subclass passes 1 for the view model it
     * observes as local field 0.
     */
    protected CouponBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView couponList, TextView titleView, TextView actionView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.couponList = couponList;
        this.titleView = titleView;
        this.actionView = actionView;
        this.dividerView = dividerView;
    }

    public abstract void setCoupon(@Nullable Coupon coupon);
}
