// Stand-in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer), which Maven Central does not serve:
// knows the one player that plays (and the full-screen one), the mute setting and the playing row.
// There is no media engine here: players only pass through their states.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private GSYBaseVideoPlayer listener;
    private GSYBaseVideoPlayer fullscreen;
    private boolean needMute = false;
    private int playPosition = -22;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** The player about to play; the one playing before is reset. */
    public void setListener(GSYBaseVideoPlayer player) {
        if (listener != null && listener != player) listener.onCompletion();
        listener = player;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setFullscreen(GSYBaseVideoPlayer player) {
        fullscreen = player;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) manager.listener.onCompletion();
        manager.listener = null;
        manager.playPosition = -22;
        manager.playTag = "";
    }

    public static boolean isFullState(Activity activity) {
        GSYBaseVideoPlayer full = instance().fullscreen;
        return full != null && full.getContext() == activity;
    }

    /** Leaves full screen if a player is there; returns whether one was. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = instance().fullscreen;
        if (full == null) return false;
        full.clearFullscreenLayout();
        return true;
    }

    public static void onPause() {
        if (instance().listener != null) instance().listener.onVideoPause();
    }

    public static void onResume() {
        if (instance().listener != null) instance().listener.onVideoResume();
    }
}
