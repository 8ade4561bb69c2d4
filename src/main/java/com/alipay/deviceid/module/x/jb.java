package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.deviceid.module.binding.JieDianCouponViewModel;

/** Base for activity_jiedian_coupon: the coupon list c and the empty note d. */
public abstract class jb extends ViewDataBinding {

    @NonNull
    public final RecyclerView c;
    @NonNull
    public final View d;
    @Bindable
    protected JieDianCouponViewModel e;

    protected jb(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView list, View empty) {
        super(bindingComponent, root, localFieldCount);
        this.c = list;
        this.d = empty;
    }
}
