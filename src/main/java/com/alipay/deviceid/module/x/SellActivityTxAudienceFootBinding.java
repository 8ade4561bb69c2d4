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
 * variable, the view model g, which is set through a.
 */
public abstract class SellActivityTxAudienceFootBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected TXAudienceViewModel g;

    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final LottieAnimationView e;
    @NonNull
    public final TCHeartLayout f;

    /**
     * The views are looked up by the subclass and passed in here. This class only stores them.
     */
    protected SellActivityTxAudienceFootBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView likeBackground, ImageView likeImage, LottieAnimationView lottieView, TCHeartLayout heartLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = likeBackground;
        this.d = likeImage;
        this.e = lottieView;
        this.f = heartLayout;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
