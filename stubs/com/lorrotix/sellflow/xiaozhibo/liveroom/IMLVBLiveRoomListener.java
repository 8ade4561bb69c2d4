// Stand-in for Tencent's MLVB live-room module (demo source, not served): the room events a live
// room reports, and the callbacks of its calls.
package com.lorrotix.sellflow.xiaozhibo.liveroom;

import android.os.Bundle;

import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.AnchorInfo;
import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.AudienceInfo;

public interface IMLVBLiveRoomListener {
    void onError(int errorCode, String errorInfo, Bundle extraInfo);

    void onWarning(int warningCode, String warningInfo, Bundle extraInfo);

    void onDebugLog(String log);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    interface LoginCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }

    interface EnterRoomCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }
}
