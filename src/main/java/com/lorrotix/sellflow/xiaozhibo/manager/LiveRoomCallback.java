/*
 * The events LiveManager passes on from its SDK callbacks: join and exit results, playback failure
 * and end, member counts, and incoming text and custom messages.
 */
package com.lorrotix.sellflow.xiaozhibo.manager;

public interface LiveRoomCallback {
    /**
     * 加入房间成功
     */
    void joinRoomSuccess();
    /**
     * 加入房间异常
     */
    void joinRoomError();
    /**
     * 退出房间
     */
    void exitRoomSuccess();
    /**
     * 直播异常
     */
    void liveFailing();
    /**
     * 直播结束
     */
    void liveEnd();
    /**
     * 获取直播间人数
     */
    void getLiveRoomUserNum(Long lineNum);
    /**
     * 直播间收到文本消息
     */
    void getTextMessage(String userID, String userName,String message);
    /**
     * 直播间收到自定义文本消息
     */
    void getCustomMessage(String userID, String userName, String cmd, String message);
}
