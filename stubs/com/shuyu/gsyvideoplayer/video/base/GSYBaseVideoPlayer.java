// Stand-in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer), which Maven Central does not serve:
// the player view with its controls (thumb, start button, title, back and full-screen buttons, bottom
// bar, lock), its states and callbacks, full-screen and small-window copies. It decodes nothing: after
// startPlayLogic it passes to preparing, then playing, as a player without frames would.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mCache;
    protected String mUrl;
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSource;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's own layout; 0 for none. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) {
                callBack(cb -> cb.onClickStartThumb(mUrl, mTitle, this));
                startPlayLogic();
            }
        });
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mTitleTextView = new TextView(context);
        top.addView(mBackButton);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> clickStartIcon());
        mStartButton = start;
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        mProgressBar = new SeekBar(context);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullscreenButton = new ImageView(context);
        if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(getEnlargeImageRes());
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mLockScreen = new ImageView(context);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> mLockCurScreen = !mLockCurScreen);
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setOnClickListener(v -> {
            callBack(cb -> {
                if (mIfCurrentIsFullscreen) cb.onClickBlankFullscreen(mUrl, mTitle, this);
                else cb.onClickBlank(mUrl, mTitle, this);
            });
            onClickUiToggle();
        });
    }

    private interface Call {
        void on(VideoAllCallBack callBack);
    }

    private void callBack(Call call) {
        if (mVideoAllCallBack != null) call.on(mVideoAllCallBack);
    }

    // ---- options ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    // ---- views ----

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The full-screen copy while there is one, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    // ---- states ----

    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        callBack(cb -> cb.onStartPrepared(mUrl, mTitle, this));
        post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) return;
            callBack(cb -> cb.onPrepared(mUrl, mTitle, this));
            startAfterPrepared();
        });
    }

    public void startAfterPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                callBack(cb -> {
                    if (mIfCurrentIsFullscreen) cb.onClickStopFullscreen(mUrl, mTitle, this);
                    else cb.onClickStop(mUrl, mTitle, this);
                });
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                callBack(cb -> {
                    if (mIfCurrentIsFullscreen) cb.onClickResumeFullscreen(mUrl, mTitle, this);
                    else cb.onClickResume(mUrl, mTitle, this);
                });
                break;
            default:
                callBack(cb -> cb.onClickStartIcon(mUrl, mTitle, this));
                startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Back to the start, as after the end of playback. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                setViewShowState(mStartButton, VISIBLE);
        }
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void onClickUiToggle() {
        int show = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mBottomContainer, show);
        setViewShowState(mStartButton, show);
        if (mIfCurrentIsFullscreen && mNeedLockFull) setViewShowState(mLockScreen, show);
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        callBack(cb -> {
            if (mIfCurrentIsFullscreen) cb.onClickSeekbarFullscreen(mUrl, mTitle, this);
            else cb.onClickSeekbar(mUrl, mTitle, this);
        });
    }

    // ---- full screen and small window ----

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    /** A copy of this player of the same class, showing the same video. */
    private GSYBaseVideoPlayer copy(Context context, boolean full) {
        try {
            GSYBaseVideoPlayer player = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
            player.setUp(mUrl, mCache, mTitle);
            player.mVideoAllCallBack = mVideoAllCallBack;
            player.mNeedLockFull = mNeedLockFull;
            player.mSource = this;
            player.setStateAndUi(mCurrentState);
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the player needs a (Context, Boolean) constructor", e);
        }
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer player = copy(context, true);
        player.setBackgroundColor(0xff000000);
        content.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.mBackButton.setOnClickListener(v -> player.clearFullscreenLayout());
        mFullPlayer = player;
        GSYVideoManager.instance().setFullscreen(player);
        callBack(cb -> cb.onEnterFullscreen(mUrl, mTitle, player));
        return player;
    }

    /** Takes this full-screen copy away and goes back to the player it came from. */
    public void clearFullscreenLayout() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        GSYVideoManager.instance().setFullscreen(null);
        if (mSource != null) {
            mSource.mFullPlayer = null;
            mSource.setStateAndUi(mCurrentState);
            callBack(cb -> cb.onQuitFullscreen(mUrl, mTitle, mSource));
        }
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = activityOf(getContext()).findViewById(android.R.id.content);
        GSYBaseVideoPlayer player = copy(getContext(), false);
        content.addView(player, new LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
        callBack(cb -> cb.onEnterSmallWidget(mUrl, mTitle, player));
        return player;
    }
}
