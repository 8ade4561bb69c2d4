// Stand-in for Tencent's MLVB live-room module (demo source, not served): a viewer in a room.
package com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model;

public class AudienceInfo {
    public String userID;
    public String userInfo;
}
