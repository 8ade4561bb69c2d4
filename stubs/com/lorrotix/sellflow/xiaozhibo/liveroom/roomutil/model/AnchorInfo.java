// Stand-in for Tencent's MLVB live-room module (demo source, not served): a host in a room.
package com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model;

public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
}
