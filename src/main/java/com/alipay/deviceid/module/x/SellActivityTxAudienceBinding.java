/*
 * Declares the shape of the audience screen binding. A subclass constructor passes in the four
 * nested bindings, three images and the video view, and this constructor keeps them in public
 * final fields. Each nested binding is handed to setContainedBinding right after it is stored, so
 * its rebind requests go through this binding and are carried out as part of this binding's
 * passes. The two bindable variables are only declared here, and setting them is left to the
 * subclass.
 */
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
 * Abstract binding for the audience screen. It holds four included bindings (footBinding to noliveBinding), three icons
 * and the video view, and has two variables: room info mRoomInfo and view model mViewModel.
 */
public abstract class SellActivityTxAudienceBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected LiveRoomInfo mRoomInfo;
    @Bindable
    protected TXAudienceViewModel mViewModel;

    @NonNull
    public final SellActivityTxAudienceFootBinding footBinding;
    @NonNull
    public final SellActivityTxAudienceHeadBinding headBinding;
    @NonNull
    public final SellActivityTxAudienceMessageBinding messageBinding;
    @NonNull
    public final SellActivityTcAudienceNoliveBinding noliveBinding;
    @NonNull
    public final ImageView ivAudienceBg;
    @NonNull
    public final ImageView ivClearScreen;
    @NonNull
    public final ImageView ivPanelSwitch;
    @NonNull
    public final TXCloudVideoView videoView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable listener slots
     * from it. The view arguments are stored exactly as given.
     */
    protected SellActivityTxAudienceBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SellActivityTxAudienceFootBinding footBinding, SellActivityTxAudienceHeadBinding headBinding, SellActivityTxAudienceMessageBinding messageBinding, SellActivityTcAudienceNoliveBinding noliveBinding, ImageView audienceBg, ImageView clearScreen, ImageView panelSwitch, TXCloudVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footBinding = footBinding;
        setContainedBinding(this.footBinding);
        this.headBinding = headBinding;
        setContainedBinding(this.headBinding);
        this.messageBinding = messageBinding;
        setContainedBinding(this.messageBinding);
        this.noliveBinding = noliveBinding;
        setContainedBinding(this.noliveBinding);
        this.ivAudienceBg = audienceBg;
        this.ivClearScreen = clearScreen;
        this.ivPanelSwitch = panelSwitch;
        this.videoView = videoView;
    }

    /*
    End of Declarations
    */
    public abstract void a(@Nullable LiveRoomInfo roomInfo);
    public abstract void a(@Nullable TXAudienceViewModel viewModel);
}
