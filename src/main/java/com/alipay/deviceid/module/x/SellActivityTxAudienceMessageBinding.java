/*
 * Stores seven views, handed in by a subclass constructor, in public final fields, and passes
 * _localFieldCount to ViewDataBinding, which sizes its observable listener slots from it. Nothing
 * is nested here, so no setContainedBinding call is made. The view model variable is only
 * declared, and setting it is left to the subclass.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.view.GradientRecyclerView;
import com.qualador.commonlib.view.Message;
import com.airbnb.lottie.LottieAnimationView;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;

/**
 * Abstract message binding holding the coupon-guide animation, the message layout, three Message
 * views, a recycler view and the original-price text. Its only variable is the view model mViewModel.
 */
public abstract class SellActivityTxAudienceMessageBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected TXAudienceViewModel mViewModel;

    @NonNull
    public final LottieAnimationView lavCouponGuide;
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final Message msgBuy;
    @NonNull
    public final Message msgEnter;
    @NonNull
    public final Message msgPraise;
    @NonNull
    public final GradientRecyclerView rvMessage;
    @NonNull
    public final TextView originalPriceText;

    /**
     * The arguments are stored in the order given, so a subclass must pass its mapped views as
     * animation, layout, buy, enter, praise, recycler and price text.
     */
    protected SellActivityTxAudienceMessageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LottieAnimationView couponGuideView, LinearLayout messageLayout, Message buyMessage, Message enterMessage, Message praiseMessage, GradientRecyclerView recyclerView, TextView originalPriceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lavCouponGuide = couponGuideView;
        this.llMessage = messageLayout;
        this.msgBuy = buyMessage;
        this.msgEnter = enterMessage;
        this.msgPraise = praiseMessage;
        this.rvMessage = recyclerView;
        this.originalPriceText = originalPriceView;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
