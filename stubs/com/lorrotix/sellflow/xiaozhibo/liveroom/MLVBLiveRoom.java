// Stand-in for Tencent's MLVB live-room module (demo source over the LiteAV and IM services, not
// served). Neither the IM service nor a live stream is reachable here: signing in fails, so no room
// can be entered or messaged and nothing plays; leaving a room always succeeds locally. Every
// callback comes on the main thread.
package com.lorrotix.sellflow.xiaozhibo.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.LoginInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MLVBLiveRoom {
    /** The error code of every call that needs the unreachable services. */
    public static final int ERR_SERVICE_UNAVAILABLE = -1;
    private static MLVBLiveRoom instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener listener;
    private String selfName;
    private String selfAvatar;
    private TXCloudVideoView playView;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public void setSelfProfile(String userName, String userAvatar) {
        this.selfName = userName;
        this.selfAvatar = userAvatar;
    }

    public void login(LoginInfo loginInfo, final IMLVBLiveRoomListener.LoginCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "the IM service is not reachable"));
        }
    }

    public void logout() {
    }

    public void enterRoom(String roomID, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "not signed in to IM"));
        }
    }

    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        stopPlay();
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    public void exitRoom(String roomID, final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    public void startPlay(String roomID, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        playView = view;
        if (callback != null) {
            main.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "no live stream is reachable"));
        }
    }

    public void stopPlay() {
        playView = null;
    }

    public void pausePlay() {
    }

    public void resumePlay() {
    }

    public void sendRoomTextMsg(String message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "not in a room"));
        }
    }

    public void sendRoomCustomMsg(String cmd, String message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "not in a room"));
        }
    }
}
