package com.lorrotix.sellflow.xiaozhibo.msg;

/**
 * The sender of a live room message: its IM user id, the name shown in the chat and its avatar.
 */
public class TCSimpleUserInfo {
    public final String userid;
    public final String nickname;
    public final String headpic;

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
