/*
 * Extends the GSY standard player with a Glide-loaded cover and quieter controls. loadCover fills
 * the thumbnail view found in init, and the cover stays until onSurfaceUpdated hides it, because
 * setViewShowState ignores requests to hide that layout. uiToggled marks a user tap on the
 * controls or a seek-bar drag, and changeUiToNormal clears it. While it is set, the playing and
 * buffering hooks keep the controls the base class shows; otherwise they hide the bottom bar and
 * start button.
 */
package com.qualador.commonlib.widget.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.qualador.commonlib.R;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    int placeholderRes;
    String coverUrl;
    ImageView coverImage;

    protected boolean uiToggled;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // loadCover writes into this view, so it works only after init has run.
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        // The thumbnail is forced visible only in these states; in any other state it keeps
        // whatever visibility the layout gave it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }


    /**
     * 加载封面
     */
    public void loadCover(String url, int placeholderRes) {
        this.coverUrl = url;
        this.placeholderRes = placeholderRes;

        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Binding Glide to the application context keeps the request independent of the hosting
        // activity's lifecycle.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .placeholder(placeholderRes)
                .into(coverImage);

    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleCoverVideo videoPlayer = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);

        // The fullscreen player is a separate instance, so the cover URL and placeholder are
        // loaded into it again; without this it would show no cover.
        videoPlayer.loadCover(coverUrl, placeholderRes);

        return videoPlayer;
    }


    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy hides its start button and drops the reference, so code on that
        // instance then sees mStartButton as null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Calls setVisibility directly because setViewShowState refuses to hide this layout; this
        // is where the cover gives way to video.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    // 封面布局只响应设为可见
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any hide or remove request for the thumbnail layout is dropped here, so the base class's
        // state changes cannot take the cover away.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }


    @Override
    protected void onClickUiToggle() {
        // With fullscreen locked, a tap only reveals the lock button, and uiToggled stays false.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        uiToggled = true;
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        uiToggled = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Controls stay as the base class set them only after a user toggle; otherwise they are
        // hidden again.
        if (!uiToggled) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!uiToggled) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Hides the controls whatever uiToggled says, leaving only the thin bottom progress bar.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A seek-bar drag counts as a toggle, so the playing and buffering hooks do not hide the
        // controls during the drag.
        uiToggled = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.icon_full_screen;
    }

    public void hideBottomContainer() {
        setViewShowState(mBottomContainer, INVISIBLE);
    }


}
