/*
 * Binds one banner page of product media. createView inflates a layout that holds both an image
 * view and a video player, and UpdateUI, which needs those views and so must run after it, shows
 * one or the other depending on the media type. For video it loads an optional cover into a
 * thumbnail, configures the player, and wires up fullscreen, a mute toggle and playback callbacks,
 * then may start playback on Wi-Fi. The adapter passed in supplies an enabled flag that is cleared
 * after an autoplay. Mute state lives in the GSYVideoManager singleton rather than in this holder.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.video.SampleCoverVideo;
import com.qualador.httplib.utils.LogUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.MediaData;

import rx.functions.Action1;

public class ProductMediaHolder implements Holder<MediaData> {

    private SampleCoverVideo videoPlayer;
    private ImageView imageView;
    /**
     * Only the adapter's enabled flag is used; this holder reads and clears it to gate autoplay.
     */
    private final ProductDetailAdapter productDetailAdapter;
    private View headView;

    public ProductMediaHolder(ProductDetailAdapter _adapter) {
        productDetailAdapter = _adapter;
    }

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's root layout_* attributes are not resolved
        // against any parent.
        headView = inflater.inflate(R.layout.sell_goods_item_head_img, null);
        imageView = headView.findViewById(R.id.sdv_item_head_img);
        videoPlayer = headView.findViewById(R.id.video_player);
        return headView;
    }

    @Override
    public void UpdateUI(Context context, int position, MediaData data) {
        // A null item leaves the views as they were after any earlier bind.
        if (data == null) return;
        // Only the exact literal "video" takes this branch; any other type falls through to the
        // image branch, and a null media type throws here.
        if (data.getMedia_type().equals("video")) {
            GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

            // A fresh thumbnail view is created on each bind and handed to the player below, so
            // the player has a cover view even before the Glide load finishes.
            ImageView thumbView = new ImageView(context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a cover image, the player is shown at once. Otherwise the swap waits until
            // the cover load has finished or failed.
            if (!StringUtils.isNotEmpty(data.getVideo_image())) {
                imageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
            } else {
                // The callbacks run asynchronously, so the player has already been configured when
                // the cover arrives; until then both views keep whatever visibility they had
                // before.
                Glide.with(context).load(data.getVideo_image()).placeholder(com.qualador.commonlib.R.mipmap.placeholder).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        thumbView.setImageDrawable(resource);
                        imageView.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load still swaps in the player, with the thumbnail left without
                        // an image, so the video does not stay hidden behind the static image.
                        super.onLoadFailed(e, errorDrawable);
                        imageView.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Disables touch gestures and auto-rotation, locks landscape in fullscreen and turns
            // off caching while playing; "holder" and 0 are the tag and position this player is
            // registered under.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setThumbImageView(thumbView)
                    .setUrl(data.getMedia_resource())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setPlayTag("holder")
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(0)
                    .build(videoPlayer);

            //设置返回按键功能
            videoPlayer.getBackButton().setVisibility(View.GONE);

            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the player in a full-window view; the two true flags are passed
                    // straight through to the player library.
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });

            // The voice icon is looked up inside the player's view, not in the holder's inflated
            // layout.
            ImageView ivVoice = (ImageView) videoPlayer
                    .findViewById(R.id.iv_voice);
            ivVoice.setVisibility(View.VISIBLE);

            // Throttling keeps a burst of taps from flipping the mute state several times.
            ClickThrottle.INSTANCE.setThrottledClickListener(ivVoice, new Action1<View>() {
                @Override
                public void call(View view) {
                    // Sets the icon from the state before flipping it. For example, if it is muted
                    // (true), the icon becomes icon_no_vioce and the manager is set to unmuted.
                    boolean needMute = GSYVideoManager.instance().isNeedMute();
                    LogUtils.debug("needMute= " + needMute);
                    if (needMute) {
                        ivVoice.setImageResource(R.mipmap.icon_no_vioce);
                    } else {
                        ivVoice.setImageResource(R.mipmap.icon_have_vioce);
                    }
                    GSYVideoManager.instance().setNeedMute(!needMute);
                }
            });

            //监听视频的相关操作
            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {

                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    // Inline playback is muted once prepared; playback that starts in fullscreen
                    // keeps its sound.
                    if (!videoPlayer.isIfCurrentIsFullscreen()) {
                        //静音
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    EventTracker.instance.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
                }

                @Override
                public void onClickStartError(String url, Object... objects) {

                }

                @Override
                public void onClickStop(String url, Object... objects) {

                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickResume(String url, Object... objects) {

                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    // Hides the bottom controls when playback reaches the end.
                    videoPlayer.hideBottomContainer();
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    //不静音
                    GSYVideoManager.instance().setNeedMute(false);
                    // The first callback argument is cast to String and shown as the fullscreen
                    // title.
                    videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    // Refreshes the inline voice icon from the mute state that fullscreen left
                    // behind, then mutes again, so inline video resumes silent after leaving
                    // fullscreen.
                    if (GSYVideoManager.instance().isNeedMute()) {
                        ivVoice.setImageResource(R.mipmap.icon_no_vioce);
                    } else {
                        ivVoice.setImageResource(R.mipmap.icon_have_vioce);
                    }
                    GSYVideoManager.instance().setNeedMute(true);
                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {

                }

                @Override
                public void onPlayError(String url, Object... objects) {

                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {

                }

                @Override
                public void onClickBlank(String url, Object... objects) {

                }

                @Override
                public void onClickBlankFullscreen(String url, Object... objects) {

                }
            });


            //非wifi下不开启视频自动播放
            if (NetworkUtils.isWifiConnected(context) && productDetailAdapter.enabled) {
                // Autoplays only on Wi-Fi and only while the adapter flag is set; clearing the
                // flag stops later binds from starting playback on their own until the adapter
                // sets it again.
                EventTracker.instance.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
                videoPlayer.startPlayLogic();
                productDetailAdapter.enabled = false;
            }
        } else {
            // Visibility is reset here because these same views may have shown a video on an
            // earlier bind.
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            Glide.with(context).load(data.getMedia_resource()).into(imageView);
        }
    }
}
