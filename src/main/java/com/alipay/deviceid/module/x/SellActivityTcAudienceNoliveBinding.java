/*
 * Abstract binding base for a layout with two text views and a TXAudienceViewModel variable; it
 * stores the views and leaves all binding logic to subclasses.
 */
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
 * Base binding holding a subtitle and a title text view. Each subclass must supply setViewModel,
 * which is abstract here.
 */
public abstract class SellActivityTcAudienceNoliveBinding extends ViewDataBinding {

    @NonNull
    public final TextView mSubtitleText;

    @NonNull
    public final TextView mTitleText;

    @Bindable
    protected TXAudienceViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and a subclass must pass the subtitle
     * view first and the title view second.
     */
    protected SellActivityTcAudienceNoliveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView mSubtitleText, TextView mTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.mSubtitleText = mSubtitleText;

        this.mTitleText = mTitleText;

    }

    public abstract void setViewModel(@Nullable TXAudienceViewModel viewModel);
}
