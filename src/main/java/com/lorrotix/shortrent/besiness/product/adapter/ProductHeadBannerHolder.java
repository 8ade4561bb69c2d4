/*
 * Renders one page of the product header banner. createView inflates the page and caches its cover
 * image and video player, and UpdateUI fills them from a BannerInfo, so createView must run first.
 * A page with a video URL hides the cover and configures the player with a thumbnail loaded
 * asynchronously. It also wires fullscreen, a mute toggle and event tracking. A page without a
 * video URL shows the cover image through Glide. Mute state lives in the GSYVideoManager singleton
 * and is shared by every player. Autoplay happens only on Wi-Fi and only while the parent
 * adapter's enabled flag is still set, which the first autoplay clears.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.content.Context;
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
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.product.BannerInfo;

public class ProductHeadBannerHolder implements Holder<BannerInfo> {
    /**
     * Visible only on image-only pages; hidden whenever a video is bound.
     */
    private ImageView coverImage;
    private SampleCoverVideo videoPlayer;
    /**
     * The thumbnail view created by the latest video binding, or null after an image-only binding.
     * The Glide callback compares against it so that a thumbnail from an earlier binding arriving
     * late cannot change visibility.
     */
    private ImageView thumbImage;

    private View headView;
    /**
     * Owns the shared enabled flag that limits automatic playback to one bind for the whole
     * adapter.
     */
    private final ProductDetailNewAdapter parentAdapter;

    public ProductHeadBannerHolder(ProductDetailNewAdapter adapter) {
        this.parentAdapter = adapter;

    }
    @Override
    public View createView(Context context) {
        // headView and the two child fields set here are what UpdateUI works on, so calling
        // UpdateUI before this would dereference null fields.
        headView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shortrent_goods_item_head_img, null);
        coverImage = headView.findViewById(R.id.sdv_item_head_img);
        videoPlayer = headView.findViewById(R.id.video_player);
        return headView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo imageUri) {

        // A null entry returns early and leaves the page showing whatever it was last bound to.
        if (imageUri == null) {
            return;
        }


        String videoUrl = imageUri.getVideo_url();
        if (StringUtils.isNotEmpty(videoUrl)) {
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // A new ImageView on each bind gives every binding its own thumbnail target, which the
            // identity check below depends on.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cover is hidden and the player shown right away, whether or not the thumbnail
            // loads.
            thumbImage = imageView;
            coverImage.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imageUri.getImage_url())
                    .placeholder(com.qualador.commonlib.R.mipmap.placeholder)
                    .into(new SimpleTarget<GlideDrawable>() {

                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> ymVar) {
                            imageView.setImageDrawable(drawable);
                            // Suppose video page A creates view1, and then the holder is rebound
                            // to an image-only page, setting thumbImage to null. When view1's
                            // thumbnail finally arrives, this check fails, so the cover stays
                            // visible.
                            if (thumbImage == imageView) {
                                coverImage.setVisibility(View.GONE);
                                videoPlayer.setVisibility(View.VISIBLE);
                            }
                        }
                    });

            // Touch gestures are off, nothing is cached while playing, auto-rotation is off and
            // fullscreen is locked to landscape. The tag and position identify this player to the
            // manager.
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(videoUrl)
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setPlayTag("holder")
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(0)
                    .build(videoPlayer);

            videoPlayer.getBackButton().setVisibility(View.GONE);

            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the default fullscreen button action with the player's own
                    // fullscreen window.
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });

            ImageView voiceView = (ImageView) videoPlayer.findViewById(R.id.iv_voice);
            voiceView.setVisibility(View.VISIBLE);

            // Throttled so that rapid repeated taps do not flip the mute state several times.
            ClickThrottle.INSTANCE.setThrottledClickListener(voiceView, item -> toggleVoice(voiceView, (View) item));

            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {

                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    // Playback that starts inline, including autoplay, begins muted. A player that
                    // is already fullscreen keeps its sound.
                    if (!videoPlayer.isIfCurrentIsFullscreen()) {
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    // Logs the same event as autoplay further down, so manual and automatic starts
                    // count alike.
                    EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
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
                    videoPlayer.hideBottomContainer();
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    // Fullscreen always unmutes. The cast requires the callback's first extra
                    // argument to be a String.
                    GSYVideoManager.instance().setNeedMute(false);
                    videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    // Entering fullscreen set mute to false, so unless the user changed it, this
                    // shows icon_have_vioce and then mutes the inline player again. That gives the
                    // same icon-to-state pairing that toggleVoice leaves.
                    if (GSYVideoManager.instance().isNeedMute()) {
                        voiceView.setImageResource(R.mipmap.icon_no_vioce);
                    } else {
                        voiceView.setImageResource(R.mipmap.icon_have_vioce);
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

            // On the first qualifying bind the flag is cleared, so later rebinds or swipes back to
            // this page wait for a manual start.
            if (NetworkUtils.isWifiConnected(context) && parentAdapter.enabled) {
                EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
                videoPlayer.startPlayLogic();
                parentAdapter.enabled = false;
            }

        } else {

            // Clearing thumbImage makes any pending thumbnail callback from an earlier video
            // binding a no-op.
            thumbImage = null;
            coverImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);

            // Loads straight into the cover with no placeholder, unlike the video thumbnail.
            Glide.with(context)
                    .load(imageUri.getImage_url())
                    .into(coverImage);
        }
    }

    /**
     * The icon is chosen from the state before the flip. Starting muted sets icon_no_vioce and
     * unmutes; starting unmuted sets icon_have_vioce and mutes. The view parameter plays no part
     * in the result.
     */
    private void toggleVoice(ImageView voiceView, View view) {
        boolean needMute = GSYVideoManager.instance().isNeedMute();
        LogUtils.log("needMute= " + needMute);
        if (needMute) {
            voiceView.setImageResource(R.mipmap.icon_no_vioce);
        } else {
            voiceView.setImageResource(R.mipmap.icon_have_vioce);
        }
        GSYVideoManager.instance().setNeedMute(!needMute);
    }
}
