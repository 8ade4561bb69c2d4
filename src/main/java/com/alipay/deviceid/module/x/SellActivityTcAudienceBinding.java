/*
 * Declares the view handles and the bindable view-model field for a layout built around four
 * TXCloudVideoView instances, a DanmakuView, a heart layout, a message ListView, toolbar buttons
 * and a BeautyPanel. A subclass looks the views up and passes them to the single constructor,
 * which only stores them; no other logic runs here.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.xiaozhibo.widget.like.TCHeartLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class SellActivityTcAudienceBinding extends ViewDataBinding {

    /**
     * Every view field is final and marked NonNull, so each must be a real view of the declared
     * type by the time the constructor runs.
     */
    @NonNull
    public final DanmakuView mDanmakuView;
    @NonNull
    public final RelativeLayout mLayoutPusher;
    @NonNull
    public final RecyclerView mAvatarList;
    @NonNull
    public final TXCloudVideoView mAnchorVideo;
    @NonNull
    public final ImageView mAudienceBackground;
    @NonNull
    public final Button mBtnLinkMic;
    @NonNull
    public final Button mBtnSwitchCam;
    /**
     * The subclass passes slot 0, the root, here, and slot 1 as mLayoutPusher.
     */
    @NonNull
    public final RelativeLayout mLayoutRoot;
    @NonNull
    public final BeautyPanel mBeautyPanel;
    @NonNull
    public final Button mBtnBack;
    @NonNull
    public final Button mBtnKickOut1;
    @NonNull
    public final Button mBtnKickOut2;
    @NonNull
    public final Button mBtnKickOut3;
    @NonNull
    public final ImageView mBtnLike;
    @NonNull
    public final ImageView mBtnLog;
    @NonNull
    public final ImageView mBtnMessageInput;
    @NonNull
    public final ImageView mBtnShare;
    @NonNull
    public final ImageView mBtnCloseRecord;
    /**
     * Each numbered set (frame, video player, loading frame, loading image and kick-out button)
     * comes from five consecutive slots in the subclass: set 1 from slots 5 to 9, set 2 from 10 to
     * 14, and set 3 from 15 to 19.
     */
    @NonNull
    public final FrameLayout mFrameLayout1;
    @NonNull
    public final FrameLayout mFrameLayout2;
    @NonNull
    public final FrameLayout mFrameLayout3;
    @NonNull
    public final TCHeartLayout mHeartLayout;
    @NonNull
    public final ListView mMessageList;
    /**
     * Typed only as View, so callers need a cast to use layout-specific methods; the subclass
     * fills it from slot 2.
     */
    @NonNull
    public final View mInfoBar;
    @NonNull
    public final FrameLayout mLoadingFrame1;
    @NonNull
    public final FrameLayout mLoadingFrame2;
    @NonNull
    public final FrameLayout mLoadingFrame3;
    @NonNull
    public final ImageView mLoadingImage1;
    @NonNull
    public final ImageView mLoadingImage2;
    @NonNull
    public final ImageView mLoadingImage3;
    @NonNull
    public final ImageView mBtnRecord;
    @NonNull
    public final ImageView mBtnRetryRecord;
    @NonNull
    public final RelativeLayout mToolBar;
    @NonNull
    public final TXCloudVideoView mVideoPlayer1;
    @NonNull
    public final TXCloudVideoView mVideoPlayer2;
    @NonNull
    public final TXCloudVideoView mVideoPlayer3;

    @Bindable
    protected TXAudienceViewModel mViewModel;

    /**
     * The view parameters follow declaration order, not slot order, so a caller must match this
     * list exactly; swapping two arguments of the same type would still compile but store the
     * wrong views.
     */
    protected SellActivityTcAudienceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , DanmakuView mDanmakuView, RelativeLayout mLayoutPusher, RecyclerView mAvatarList
            , TXCloudVideoView mAnchorVideo, ImageView mAudienceBackground, Button mBtnLinkMic
            , Button mBtnSwitchCam, RelativeLayout mLayoutRoot, BeautyPanel mBeautyPanel, Button mBtnBack
            , Button mBtnKickOut1, Button mBtnKickOut2, Button mBtnKickOut3, ImageView mBtnLike
            , ImageView mBtnLog, ImageView mBtnMessageInput, ImageView mBtnShare
            , ImageView mBtnCloseRecord, FrameLayout mFrameLayout1, FrameLayout mFrameLayout2
            , FrameLayout mFrameLayout3, TCHeartLayout mHeartLayout, ListView mMessageList
            , View mInfoBar, FrameLayout mLoadingFrame1, FrameLayout mLoadingFrame2, FrameLayout
            mLoadingFrame3, ImageView mLoadingImage1, ImageView mLoadingImage2, ImageView mLoadingImage3
            , ImageView mBtnRecord, ImageView mBtnRetryRecord, RelativeLayout mToolBar
            , TXCloudVideoView mVideoPlayer1, TXCloudVideoView mVideoPlayer2, TXCloudVideoView
            mVideoPlayer3) {
        super(bindingComponent, root, localFieldCount);
        this.mDanmakuView = mDanmakuView;
        this.mLayoutPusher = mLayoutPusher;
        this.mAvatarList = mAvatarList;
        this.mAnchorVideo = mAnchorVideo;
        this.mAudienceBackground = mAudienceBackground;
        this.mBtnLinkMic = mBtnLinkMic;
        this.mBtnSwitchCam = mBtnSwitchCam;
        this.mLayoutRoot = mLayoutRoot;
        this.mBeautyPanel = mBeautyPanel;
        this.mBtnBack = mBtnBack;
        this.mBtnKickOut1 = mBtnKickOut1;
        this.mBtnKickOut2 = mBtnKickOut2;
        this.mBtnKickOut3 = mBtnKickOut3;
        this.mBtnLike = mBtnLike;
        this.mBtnLog = mBtnLog;
        this.mBtnMessageInput = mBtnMessageInput;
        this.mBtnShare = mBtnShare;
        this.mBtnCloseRecord = mBtnCloseRecord;
        this.mFrameLayout1 = mFrameLayout1;
        this.mFrameLayout2 = mFrameLayout2;
        this.mFrameLayout3 = mFrameLayout3;
        this.mHeartLayout = mHeartLayout;
        this.mMessageList = mMessageList;
        this.mInfoBar = mInfoBar;
        this.mLoadingFrame1 = mLoadingFrame1;
        this.mLoadingFrame2 = mLoadingFrame2;
        this.mLoadingFrame3 = mLoadingFrame3;
        this.mLoadingImage1 = mLoadingImage1;
        this.mLoadingImage2 = mLoadingImage2;
        this.mLoadingImage3 = mLoadingImage3;
        this.mBtnRecord = mBtnRecord;
        this.mBtnRetryRecord = mBtnRetryRecord;
        this.mToolBar = mToolBar;
        this.mVideoPlayer1 = mVideoPlayer1;
        this.mVideoPlayer2 = mVideoPlayer2;
        this.mVideoPlayer3 = mVideoPlayer3;

    }

}
