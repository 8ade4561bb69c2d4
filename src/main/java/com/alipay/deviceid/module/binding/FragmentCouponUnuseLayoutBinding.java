package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.CouponViewModel;

/**
 * The coupon list layout (fragment_coupon_unuse_layout) under the short names its fragment uses:
 * c the code input, d the list, e the refresh layout, f and g the two buttons, h the mask.
 */
public abstract class FragmentCouponUnuseLayoutBinding extends CouponListBinding {
    @NonNull public final EditText c;
    @NonNull public final RecyclerView d;
    @NonNull public final SwipeRefreshLayout e;
    @NonNull public final TextView f;
    @NonNull public final TextView g;
    @NonNull public final View h;

    protected FragmentCouponUnuseLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText c,
            RecyclerView d, SwipeRefreshLayout e, TextView f, TextView g, View h) {
        super(bindingComponent, root, localFieldCount, c, d, e, f, g, h);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public void a(@Nullable CouponViewModel viewModel) {
        setViewModel(viewModel);
    }
}
