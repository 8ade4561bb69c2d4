// Stand-in for ShareSDK's WechatHandlerActivity, the base of the app's WXEntryActivity. No WeChat
// client talks to the app here; the hooks are called only when a message is given to them.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
