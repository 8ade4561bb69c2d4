package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;

/**
 * Base binding holding a title and a count text view. Each subclass must supply setViewModel,
 * which is abstract here.
 */
public abstract class SellActivityTcAudienceNoliveBinding extends ViewDataBinding {

    @NonNull
    public final TextView mTitleText;

    @NonNull
    public final TextView mCountText;

    @Bindable
    protected TXAudienceViewModel mViewModel;

    protected SellActivityTcAudienceNoliveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView mTitleText, TextView mCountText) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleText = mTitleText;

        this.mCountText = mCountText;

    }

    public abstract void setViewModel(@Nullable TXAudienceViewModel viewModel);
}
