// Stand-in for the Aliyun push SDK's CPushMessage: a custom (non-notification) push message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String messageId;
    private String appId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CPushMessage{messageId=" + messageId + ", appId=" + appId + ", title=" + title + ", content=" + content + "}";
    }
}
