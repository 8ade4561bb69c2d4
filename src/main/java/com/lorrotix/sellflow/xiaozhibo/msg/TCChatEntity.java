package com.lorrotix.sellflow.xiaozhibo.msg;

/**
 * One line of the live room's chat list: who sent it, what it says and its kind (0 notice, 1 text,
 * 2 join, 3 leave, 4 like, 8 buying), as LiveRoomMessageAdapter draws it.
 */
public class TCChatEntity {
    private String senderName;
    private String content;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
