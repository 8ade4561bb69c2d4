package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ServiceDetailPresenter;

/**
 * Base for include_service_detail_expire_dispose: the four expiry steps (icon, title, text) that
 * OrderRecordFragment fills by hand, and the order-record view model the include binds.
 */
public abstract class oh extends ViewDataBinding {

    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView n;
    @Bindable
    protected ServiceDetailPresenter o;

    protected oh(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconTwo, ImageView iconThree, ImageView iconOne, ImageView iconFour
            , TextView textTwo, TextView titleTwo, TextView textThree, TextView titleThree
            , TextView textOne, TextView titleOne, TextView textFour, TextView titleFour) {
        super(bindingComponent, root, localFieldCount);
        this.c = iconTwo;
        this.d = iconThree;
        this.e = iconOne;
        this.f = iconFour;
        this.g = textTwo;
        this.h = titleTwo;
        this.i = textThree;
        this.j = titleThree;
        this.k = textOne;
        this.l = titleOne;
        this.m = textFour;
        this.n = titleFour;
    }

    public abstract void a(@Nullable ServiceDetailPresenter viewModel);
}
