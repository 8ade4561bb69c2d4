package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.shortrent.besiness.product.viewmodel.ShortrentReceiveCouponViewModel;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;

/**
 * Base binding for the coupon layout. It holds the coupon list, two text views and a divider view
 * that callers use directly, plus the view-model and coupon variables set through ShortrentFragmentReceiveCouponBindingImpl.
 */
public abstract class ShortrentFragmentReceiveCouponBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final View f;
    @Bindable
    protected ShortrentReceiveCouponViewModel g;
    @Bindable
    protected ReceiveCoupon h;

    /**
     * Views are stored in the order given. ShortrentFragmentReceiveCouponBindingImpl passes slots 5, 3, 4 and 1.
     */
    protected ShortrentFragmentReceiveCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  RecyclerView couponRecycler, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.c = couponRecycler;
        this.d = titleText;
        this.e = subtitleText;
        this.f = divider;
    }

    public abstract void a(@Nullable ShortrentReceiveCouponViewModel couponViewModel);

    public abstract void a(@Nullable ReceiveCoupon receiveCoupon);
}
