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
 * Base binding for the coupon layout. It holds the coupon list, two text views and a top spacer view
 * that callers use directly, plus the view-model and coupon variables set through ShortrentFragmentReceiveCouponBindingImpl.
 */
public abstract class ShortrentFragmentReceiveCouponBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCoupon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final View topSpace;
    @Bindable
    protected ShortrentReceiveCouponViewModel mViewModel;
    @Bindable
    protected ReceiveCoupon mData;

    /**
     * Views are stored in the order given. ShortrentFragmentReceiveCouponBindingImpl passes slots 5, 3, 4 and 1.
     */
    protected ShortrentFragmentReceiveCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  RecyclerView couponRecycler, TextView titleText, TextView closeText, View topSpace) {
        super(bindingComponent, root, localFieldCount);
        this.rvCoupon = couponRecycler;
        this.titleText = titleText;
        this.closeText = closeText;
        this.topSpace = topSpace;
    }

    public abstract void setViewModel(@Nullable ShortrentReceiveCouponViewModel couponViewModel);

    public abstract void setData(@Nullable ReceiveCoupon receiveCoupon);
}
