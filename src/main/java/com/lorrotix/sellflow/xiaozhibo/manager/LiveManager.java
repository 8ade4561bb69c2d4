/*
 * Manages one audience-side live session around a shared MLVBLiveRoom. initLive records the
 * broadcast id and, through initData, creates the room and registers this object as its listener.
 * loginIM logs into IM and enters the chat group, startPlay starts the video, and stopPlay tears
 * everything down. The joined group, the logged-in user, the play and float flags and a session
 * counter live in this singleton and are read by the async SDK callbacks. mLiveRoom is created
 * only in initData, so loginIM and sendRoomCustomMsg use it only after an initLive call. Room
 * events come in through the listener methods and are passed on to the LiveRoomCallback given to
 * initLive.
 */
package com.lorrotix.sellflow.xiaozhibo.manager;

import android.content.Context;
import android.os.Bundle;

import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.httplib.utils.LogUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.sellflow.besiness.live.TXAudienceActivity;
import com.lorrotix.sellflow.model.live.LiveRoomInfo;
import com.lorrotix.sellflow.xiaozhibo.TCGlobalConfig;
import com.lorrotix.sellflow.xiaozhibo.liveroom.IMLVBLiveRoomListener;
import com.lorrotix.sellflow.xiaozhibo.liveroom.MLVBLiveRoom;
import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.AnchorInfo;
import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.AudienceInfo;
import com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model.LoginInfo;
import com.lorrotix.sellflow.xiaozhibo.window.FloatWindowManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LiveManager implements IMLVBLiveRoomListener {

    private static LiveManager mLiveManager;
    private Context mContext;
    private LiveRoomCallback mCallback;
    private MLVBLiveRoom mLiveRoom;
    public TXCloudVideoView cloudVideoView;
    private FloatWindowManager floatWindowManager;
    /**
     * The broadcast id of the current live session. An empty value means there is no current room;
     * stopPlay resets it to empty.
     */
    private String broadcast_sn = "";
    private String jumpPage="";
    private int floatWindowType = 0;
    public boolean isPlay = false;
    public boolean isFloat = false;
    /**
     * isLoginIM and uuid are set only in the login success callback and cleared on every logout
     * path. loginIM compares uuid with the incoming user to decide whether it must log in again.
     */
    private boolean isLoginIM = false;
    /**
     * The IM group that was entered successfully, or empty if none. getLiveRoomUserNum checks this
     * field before querying members.
     */
    private String joinRoom = "";
    private String uuid="";
    /**
     * Each initData call increments this counter. stopPlay captures its value so that an exit
     * callback finishing after a new initLive does not tear down the new session.
     */
    private int liveSession = 0;
    //单例
    public static LiveManager getInstance() {
        // The instance is created on first use. The second null check inside the class lock stops
        // a thread that was waiting on the lock from replacing the instance another thread has
        // just made.
        if (mLiveManager == null) {
            synchronized (LiveManager.class) {
                if (mLiveManager == null) {
                    mLiveManager = new LiveManager();
                }
            }
        }
        return mLiveManager;
    }

    private LiveManager() {
    }

    /**
     * 初始化播放器
     *
     * @param broadcast_sn 直播间id
     * @return broadcast_sn 返回播放器直播id
     */
    public String initLive(Context context, String broadcast_sn,LiveRoomCallback callback) {
        mContext = context;
        mCallback=callback;
        // Four cases. If both ids are empty, a toast is shown and "" is returned. If there is a
        // new id and no current one, the room is set up. If the new id differs from the current
        // one, old playback stops and the room is set up again. If the new id is empty or the
        // same, nothing changes; for example, with current "A" and input "", "A" is returned.
        if (StringUtils.isEmpty(broadcast_sn) && StringUtils.isEmpty(this.broadcast_sn)) {
            ToastUtils.showErrorToast("直播间不存在");
        } else if (!StringUtils.isEmpty(broadcast_sn)) {
            //当前无直播间
            if (StringUtils.isEmpty(this.broadcast_sn)) {
                this.broadcast_sn = broadcast_sn;
                initData();
            } else if (!this.broadcast_sn.equals(broadcast_sn)) { //跳转其他直播间
                this.broadcast_sn = broadcast_sn;
                mLiveRoom.stopPlay();
                isPlay = false;
                initData();
            }
        }
        return this.broadcast_sn;
    }

    /**
     * A null value is stored as "", so openLivePage always passes a string extra.
     */
    public void setJumpPage(String jumpPage){
        if (jumpPage!=null){
            this.jumpPage=jumpPage;
        }
        else this.jumpPage="";
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Bumping the session makes stopPlay callbacks that are still pending ignore their result.
        // The listener is cleared before it is set again, so this object is registered once even
        // when mLiveRoom is reused.
        liveSession++;
        //初始化数据
        if (mLiveRoom == null)
            mLiveRoom = MLVBLiveRoom.sharedInstance(mContext);
        //清空监听
        mLiveRoom.setListener(null);
        //初始化注册事件
        mLiveRoom.setListener(this);
        //初始化悬浮窗
        if (floatWindowManager == null)
            floatWindowManager = new FloatWindowManager();
    }

    public void loginIM(LiveRoomInfo info) {
        // If the same user is logged in and the room differs, the current room is left and the new
        // one joined; if the room is the same, only the count is refreshed. If a different user is
        // logged in, exitLiveRoom(true) logs out and then calls loginIM again, which then takes
        // the login branch. If nobody is logged in, the user logs in here.
        if (isLoginIM&&uuid.equals(info.getUuid())) {
            //已用同一用户登录
            if (!info.getIm_sn().equals(joinRoom)) {
                // The join starts right away without waiting for the exit callback. exitLiveRoom's
                // captured room id keeps a late exit from clearing the new joinRoom.
                exitLiveRoom(false,info);
                joinLiveRoom(info);
            } else {
                getLiveRoomUserNum(info.getIm_sn(), info.getOnline_total());
            }
        } else {
            if (isLoginIM){

                exitLiveRoom(true,info);
                return;
            }
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.sdkAppID = TCGlobalConfig.SDKAPPID;
            loginInfo.userID = info.getUuid();
            loginInfo.userSig =info.getUser_sign();  // 用户签名
            loginInfo.userName = info.getUser_phone();
            loginInfo.userAvatar = "";
            mLiveRoom.setSelfProfile(loginInfo.userName, loginInfo.userAvatar);

            // On both outcomes, the group id cached by a previous joinLiveRoom is exited first. On
            // error the caller is told the join failed and still gets a member count.
            mLiveRoom.login(loginInfo, new LoginCallback() {
                @Override
                public void onError(int errorCode, final String errorInfo) {
                    exitOldRoom();
                    mCallback.joinRoomError();
                    getLiveRoomUserNum(info.getIm_sn(), info.getOnline_total());
                }

                @Override
                public void onSuccess() {
                    isLoginIM = true;
                    uuid=loginInfo.userID;
                    exitOldRoom();
                    joinLiveRoom(info);
                }
            });
        }
    }
    /*
     *   进入房间
     */
    private void joinLiveRoom(LiveRoomInfo info) {
        if (mLiveRoom != null) {
            // On success, joinRoom is set before getLiveRoomUserNum runs, because that method
            // queries members only while joinRoom is non-empty. The group id is cached in prefs so
            // that exitOldRoom can leave it after a later login.
            mLiveRoom.enterRoom(info.getIm_sn(), new IMLVBLiveRoomListener.EnterRoomCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    mCallback.joinRoomError();
                    getLiveRoomUserNum(info.getIm_sn(), info.getOnline_total());

                }

                @Override
                public void onSuccess() {
                    joinRoom = info.getIm_sn();
                    sendRoomCustomMsg(2, "");
                    mCallback.joinRoomSuccess();
                    getLiveRoomUserNum(info.getIm_sn(), info.getOnline_total());
                    SerializablePrefs.putObject("productProperty", "sp_save_live_im_sn", info.getIm_sn());
                }
            });
        }
    }

    /*
     *   退出当前房间
     */
    private void exitLiveRoom(boolean isLoginOut, LiveRoomInfo info) {
        // Command 3 is sent while this user is still in the group, before the exit is requested.
        sendRoomCustomMsg(3, "");
        // This is the group being left. If a newer join overwrites joinRoom before the exit
        // finishes, onSuccess leaves the new value and the cache alone; for example, while "A" is
        // being exited, a join to "B" succeeds, so current is false.
        final String exitingRoom = joinRoom;
        mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // When isLoginOut is set, both outcomes log out and retry the login, so a user
                // switch goes ahead even if leaving the group fails.
                if (isLoginOut) {
                    uuid="";
                    mLiveRoom.logout();
                    isLoginIM = false;
                    loginIM(info);
                }
            }

            @Override
            public void onSuccess() {
                boolean current = exitingRoom.equals(joinRoom);
                if (current) {
                    joinRoom = "";
                }
                mCallback.exitRoomSuccess();
                //清空上一场直播间id缓存
                if (current) {
                    SerializablePrefs.putObject("productProperty", "sp_save_live_im_sn", "");
                }
                if (isLoginOut) {
                    uuid="";
                    mLiveRoom.logout();
                    isLoginIM = false;
                    loginIM(info);
                }
            }
        });
    }
    /**
     * 退出旧房间
     */
    private void exitOldRoom(){
        // The group id cached by joinLiveRoom is exited by its explicit id, and the result of that
        // exit is ignored.
        String oldRoomId=(String)SerializablePrefs.getObject("productProperty", "sp_save_live_im_sn");
        if (StringUtils.isNotEmpty(oldRoomId)&&mLiveRoom!=null){
            mLiveRoom.exitRoom(oldRoomId, new ExitRoomCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {

                }

                @Override
                public void onSuccess() {
                  
                }
            });
        }
    }
    /**
     * 播放直播
     *
     * @param roomId           直播id
     * @param cloudVideoView   播放视图
     */
    public void startPlay(String roomId,TXCloudVideoView cloudVideoView) {
       // isPlay becomes true even when mLiveRoom is null; a start error clears it.
       this.cloudVideoView=cloudVideoView;
        isPlay = true;
        if (mLiveRoom != null) {
            mLiveRoom.startPlay(roomId, cloudVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    isPlay = false;
                }

                @Override
                public void onSuccess() {}
            });
        }
    }

    /**
     * 结束直播,重置参数和数据
     */
    public void stopPlay() {
        /**关闭预览悬浮框**/
        closeFloatWindow();
        if (mLiveRoom != null) {
            // If mLiveRoom is null, stopPlay only closes the float window and resets no state.
            final int session = liveSession;
            // Command 3 is announced before the exit request, matching exitLiveRoom.
            mLiveRoom.sendRoomCustomMsg("3", "", null);
            mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    // If initData has run since this call, the current mLiveRoom belongs to a
                    // newer session, so nothing is torn down. The error path performs the same
                    // teardown but skips exitRoomSuccess and leaves the cached id in place.
                    if (session != liveSession) return;
                    mLiveRoom.logout();
                    uuid="";
                    isLoginIM = false;
                    mLiveRoom.stopPlay();
                    //清空实例
                    mLiveRoom.setListener(null);
                    mLiveRoom = null;
                    floatWindowManager = null;
                }

                @Override
                public void onSuccess() {
                    if (session != liveSession) return;
                    mLiveRoom.logout();
                    uuid="";
                    isLoginIM = false;
                    mLiveRoom.stopPlay();
                    //清空实例
                    mLiveRoom.setListener(null);
                    mLiveRoom = null;
                    floatWindowManager = null;
                    mCallback.exitRoomSuccess();
                    //清空上一场直播间id缓存
                    SerializablePrefs.putObject("productProperty", "sp_save_live_im_sn", "");
                }
            });
            // These resets run at once, before the exit finishes, so an initLive right after this
            // call sees no current room.
            isPlay = false;

            joinRoom = "";
            isFloat = false;
            broadcast_sn = "";
            jumpPage="";
        }
    }

    /*
     *   获取直播间人数
     */
    public void getLiveRoomUserNum(String roomId, Long lineNum) {

        // The SDK group member list is queried only for a non-empty id while a group is joined.
        // The total is lineNum plus the list size; for example, 100 plus 5 members gives 105. On
        // error, or when no group is joined, lineNum is passed on unchanged.
        if (StringUtils.isNotEmpty(roomId)&&StringUtils.isNotEmpty(joinRoom)) {
            TIMGroupManager.getInstance().getGroupMembers(roomId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onError(int i, String s) {
                 mCallback.getLiveRoomUserNum(lineNum);
                }

                @Override
                public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    Long total = lineNum + timGroupMemberInfos.size();
                    mCallback.getLiveRoomUserNum(total);
                }
            });
        }else {
            mCallback.getLiveRoomUserNum(lineNum);
        }
    }

    /*
     *   发送直播间自定义消息
     */
    public void sendRoomCustomMsg(int cmd, String msg) {
        // The command number is sent as its decimal string, for example 2 becomes "2". This class
        // sends 2 after entering a group and 3 before leaving one.
        mLiveRoom.sendRoomCustomMsg("" + cmd, msg, null);
    }

    /*
     *   发送直播间文字消息
     */
    public void sendRoomTextMsg(String msg) {
        mLiveRoom.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils.showErrorToast("消息发送失败");
            }

            @Override
            public void onSuccess() {
                LogUtils.log("发送 " + msg + " 消息成功");
            }
        });
    }

    /*
     *   显示悬浮窗
     */
    public void showFloatWindow(TXAudienceActivity liveActivity) {
        // Any window already showing is closed first, so only one is displayed; the window type is
        // 12.
        closeFloatWindow();
        isFloat = true;
        floatWindowType = 12;
        floatWindowManager.showFloatWindow(liveActivity, floatWindowType);
    }

    /*
     *   关闭悬浮窗
     */
    public void closeFloatWindow() {
        // The isFloat guard makes repeated calls do nothing once the window is closed.
        if (isFloat) {
            if (floatWindowManager != null)
                floatWindowManager.dismissFloatWindow();
            isFloat = false;
        }
    }
    /**
     * 重新打开直播间
     */
    public void openLivePage(){
        // The audience page is reopened through the router, passing the jumpPage value last stored
        // by setJumpPage.
        ArouterUtils.INSTANCE.getRouter()
                .build("/Sell/aTXAudienceActivity")
                .withString("jumpPage",jumpPage)
                .navigation();
    }
    /**
     * 关闭直播间
     */
    public void closeLivePage(){
        // Posts a "live_close_live_room" event on the default EventBus; any subscriber to that
        // event name can close the page.
        EventBusBean eventBusBean=new EventBusBean();
        eventBusBean.setEvent("live_close_live_room");
        EventBus.getDefault().post(eventBusBean);
    }

    /*
     *  直播异常
     */
    @Override
    public void onError(int errorCode, String errorInfo, Bundle extraInfo) {
        // Error code -7 is handled as a forced IM logout and closes the page. Any other error
        // pauses playback and reports liveFailing; a custom message with command 12 resumes
        // playback.
        if (errorCode == -7) {
            ToastUtils.showErrorToast("您的聊天已被强制下线");
            //退出直播间
            closeLivePage();
        } else {
            mLiveRoom.pausePlay();
            mCallback.liveFailing();
        }
    }

    /**
     * Warnings, debug logs, and anchor, PK, link and audience events are ignored. Only errors,
     * room destruction and messages are acted on.
     */
    @Override
    public void onWarning(int warningCode, String warningInfo, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    /*
     *   直播间销毁时结束播放
     */
    @Override
    public void onRoomDestroy(String roomID) {
        // The toast appears only while the float window is showing. stopPlay then runs its full
        // teardown before liveEnd is reported.
        if (isFloat) {
            ToastUtils.showErrorToast("直播已结束");
        }
        stopPlay();
        mCallback.liveEnd();
    }

    /*
     *   直播间收到文本消息
     */
    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        mCallback.getTextMessage(userID,userName,message);
    }

    /*
     *  直播间收到自定义消息
     */
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        //重点:收到恢复播放消息
        if (Integer.valueOf(cmd) == 12) {
            // Only command "12" resumes playback paused by onError. Every custom message, command
            // 12 included, is still forwarded below.
            mLiveRoom.resumePlay();
        }
        mCallback.getCustomMessage(userID,userName,cmd,message);
    }
}
