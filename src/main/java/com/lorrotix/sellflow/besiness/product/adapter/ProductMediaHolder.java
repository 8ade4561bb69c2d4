package com.lorrotix.sellflow.besiness.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.video.SampleCoverVideo;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.ahp;
import com.alipay.deviceid.module.binding.aia;
import com.alipay.deviceid.module.binding.sg;
import com.alipay.deviceid.module.binding.um;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.c;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.MediaData;

import rx.functions.Action1;

/**
 * Binds one head media item into a layout that holds both an image view and a video player. Each
 * bind shows one of the two and hides the other.
 */
public class ProductMediaHolder implements um<MediaData> {

    private SampleCoverVideo videoPlayer;
    private ImageView imageView;
    private final ProductDetailAdapter productDetailAdapter;
    private View headView;

    public ProductMediaHolder(ProductDetailAdapter _adapter) {
        productDetailAdapter = _adapter;
    }

    @Override
    public View a(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // any container.
        headView = inflater.inflate(R.layout.sell_goods_item_head_img, null);
        imageView = headView.findViewById(R.id.sdv_item_head_img);
        videoPlayer = headView.findViewById(R.id.video_player);
        return headView;
    }

    @Override
    public void a(Context context, int position, MediaData data) {
        // A null item leaves the views exactly as the previous bind left them.
        if (data == null) return;
        if (data.getMedia_type().equals("video")) {
            ahp gsyVideoOptionBuilder = new ahp();

            ImageView thumbView = new ImageView(context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a cover image, the player is shown at once. Otherwise the swap waits until
            // the cover has loaded into the thumbnail view.
            if (!StringUtils.isNotEmpty(data.getVideo_image())) {
                imageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(data.getVideo_image()).placeholder(com.qualador.commonlib.R.mipmap.placeholder).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        thumbView.setImageDrawable(resource);
                        imageView.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                    }
                });
            }

            // The thumbnail view is handed over empty here and is filled later by the image load
            // callback above.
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
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });

            ImageView ivVoice = (ImageView) videoPlayer
                    .findViewById(R.id.iv_voice);
            ivVoice.setVisibility(View.VISIBLE);

            // The icon is chosen from needMute as read, and then c.a().a receives the inverse
            // value.
            sg.a.a(ivVoice, new Action1<View>() {
                @Override
                public void call(View view) {
                    boolean needMute = c.a().j();
                    LogUtils.debug("needMute= " + needMute);
                    if (needMute) {
                        ivVoice.setImageResource(R.mipmap.icon_no_vioce);
                    } else {
                        ivVoice.setImageResource(R.mipmap.icon_have_vioce);
                    }
                    c.a().a(!needMute);
                }
            });

            //监听视频的相关操作
            videoPlayer.setVideoAllCallBack(new aia() {
                @Override
                public void a(String url, Object... objects) {

                }

                @Override
                public void b(String url, Object... objects) {
                    // This only applies outside fullscreen. In fullscreen, c.a().a is not called
                    // here.
                    if (!videoPlayer.isIfCurrentIsFullscreen()) {
                        //静音
                        c.a().a(true);
                    }
                }

                @Override
                public void c(String url, Object... objects) {
                    EventTracker.instance.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
                }

                @Override
                public void d(String url, Object... objects) {

                }

                @Override
                public void e(String url, Object... objects) {

                }

                @Override
                public void f(String url, Object... objects) {

                }

                @Override
                public void g(String url, Object... objects) {

                }

                @Override
                public void h(String url, Object... objects) {

                }

                @Override
                public void i(String url, Object... objects) {

                }

                @Override
                public void j(String url, Object... objects) {

                }

                @Override
                public void k(String url, Object... objects) {
                    videoPlayer.hideBottomContainer();
                }

                @Override
                public void l(String url, Object... objects) {
                    //不静音
                    c.a().a(false);
                    // Expects objects[0] to be a String. With no extra arguments this line throws.
                    videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void m(String url, Object... objects) {
                    // Uses the same icon choice as the voice button, after which c.a().a(true) is
                    // always called.
                    if (c.a().j()) {
                        ivVoice.setImageResource(R.mipmap.icon_no_vioce);
                    } else {
                        ivVoice.setImageResource(R.mipmap.icon_have_vioce);
                    }
                    c.a().a(true);
                }

                @Override
                public void n(String url, Object... objects) {

                }

                @Override
                public void o(String url, Object... objects) {

                }

                @Override
                public void p(String url, Object... objects) {

                }

                @Override
                public void q(String url, Object... objects) {

                }

                @Override
                public void r(String url, Object... objects) {

                }

                @Override
                public void s(String url, Object... objects) {

                }

                @Override
                public void t(String url, Object... objects) {

                }

                @Override
                public void u(String url, Object... objects) {

                }

                @Override
                public void v(String url, Object... objects) {

                }
            });


            //非wifi下不开启视频自动播放
            if (NetworkUtils.isWifiConnected(context) && productDetailAdapter.enabled) {
                // Reached only on Wi-Fi while the adapter's enabled flag is set. Clearing the flag
                // below limits autoplay to one start until something sets it again. The tracked
                // event is the same one sent from callback c.
                EventTracker.instance.trackCategoryEvent("ProductDetails", "srHeadFigure-ProductVideo");
                videoPlayer.startPlayLogic();
                productDetailAdapter.enabled = false;
            }
        } else {
            // The views may still show a video from an earlier bind, so both visibilities are set
            // again here.
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            Glide.with(context).load(data.getMedia_resource()).into(imageView);
        }
    }
}
