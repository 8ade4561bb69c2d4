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
 * Abstract footer binding holding a loading animation, a content layout, three Message views, a
 * recycler view and a title. Its only variable is the view model j.
 */
public abstract class SellActivityTxAudienceMessageBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected TXAudienceViewModel j;

    @NonNull
    public final LottieAnimationView c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final Message e;
    @NonNull
    public final Message f;
    @NonNull
    public final Message g;
    @NonNull
    public final GradientRecyclerView h;
    @NonNull
    public final TextView i;

    /**
     * The views are looked up by the subclass and passed in. _localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    protected SellActivityTxAudienceMessageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LottieAnimationView loadingView, LinearLayout contentLayout, Message messageTop, Message messageMiddle, Message messageBottom, GradientRecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = loadingView;
        this.d = contentLayout;
        this.e = messageTop;
        this.f = messageMiddle;
        this.g = messageBottom;
        this.h = recyclerView;
        this.i = titleView;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
