/*
 * Holds three header images, passed in by a subclass constructor, in public final fields next to
 * two bindable variables. ViewDataBinding receives _localFieldCount to size its listener slots.
 * There are no nested bindings, so nothing is handed to setContainedBinding.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.model.live.LiveRoomInfo;

/**
 * Abstract header binding with brand, head and more images. It has two variables: room info mRoomInfo and
 * view model mViewModel.
 */
public abstract class SellActivityTxAudienceHeadBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected LiveRoomInfo mRoomInfo;
    @Bindable
    protected TXAudienceViewModel mViewModel;

    @NonNull
    public final ImageView ivBrand;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivMoreLive;

    /**
     * The images arrive in brand, head, more order and are stored as given, so a subclass must
     * pass its mapped views in that order.
     */
    protected SellActivityTxAudienceHeadBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView brandView, ImageView headView, ImageView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBrand = brandView;
        this.ivHead = headView;
        this.ivMoreLive = moreView;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable LiveRoomInfo roomInfo);
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
