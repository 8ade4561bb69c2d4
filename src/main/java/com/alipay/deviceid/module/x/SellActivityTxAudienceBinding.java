package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.model.live.LiveRoomInfo;

/**
 * Abstract binding for the audience screen. It holds four included bindings (c to f), three icons
 * and the video view, and has two variables: room info l and view model k.
 */
public abstract class SellActivityTxAudienceBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected LiveRoomInfo l;
    @Bindable
    protected TXAudienceViewModel k;

    @NonNull
    public final SellActivityTxAudienceFootBinding c;
    @NonNull
    public final SellActivityTxAudienceHeadBinding d;
    @NonNull
    public final SellActivityTxAudienceMessageBinding e;
    @NonNull
    public final SellActivityTcAudienceNoliveBinding f;
    @NonNull
    public final ImageView g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final TXCloudVideoView j;

    protected SellActivityTxAudienceBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SellActivityTxAudienceFootBinding footBinding, SellActivityTxAudienceHeadBinding headBinding, SellActivityTxAudienceMessageBinding messageBinding, SellActivityTcAudienceNoliveBinding noliveBinding, ImageView audienceBg, ImageView clearScreen, ImageView panelSwitch, TXCloudVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = footBinding;
        // Each included binding is registered so that it is run together with this binding's own
        // pending bindings.
        setContainedBinding(this.c);
        this.d = headBinding;
        setContainedBinding(this.d);
        this.e = messageBinding;
        setContainedBinding(this.e);
        this.f = noliveBinding;
        setContainedBinding(this.f);
        this.g = audienceBg;
        this.h = clearScreen;
        this.i = panelSwitch;
        this.j = videoView;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable LiveRoomInfo roomInfo);
    /**
     * Subclasses must store the view model and schedule a rebind.
     */
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
