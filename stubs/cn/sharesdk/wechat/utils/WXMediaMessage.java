// Stand-in for ShareSDK's WXMediaMessage: a message WeChat hands the app, with its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content a WXMediaMessage carries. */
    public interface IMediaObject {
    }
}
