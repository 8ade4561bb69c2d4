// Stand-in for Tencent's MLVB live-room module (demo source, not served): who signs in to IM.
package com.lorrotix.sellflow.xiaozhibo.liveroom.roomutil.model;

public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
