package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.xiaozhibo.widget.like.TCHeartLayout;

/**
 * Abstract binding for the like area: two images, a Lottie view and a heart layout. It has one
 * variable, the view model mViewModel, which is set through a.
 */
public abstract class SellActivityTxAudienceFootBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected TXAudienceViewModel mViewModel;

    @NonNull
    public final ImageView ivCoupon;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final LottieAnimationView lavCouponGuide;
    @NonNull
    public final TCHeartLayout tchl;

    /**
     * The views are looked up by the subclass and passed in here. This class only stores them.
     */
    protected SellActivityTxAudienceFootBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView couponIcon, ImageView likeImage, LottieAnimationView lottieView, TCHeartLayout heartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoupon = couponIcon;
        this.ivLike = likeImage;
        this.lavCouponGuide = lottieView;
        this.tchl = heartLayout;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
