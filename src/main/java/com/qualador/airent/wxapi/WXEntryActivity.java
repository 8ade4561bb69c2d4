/*
 * Activity that the WeChat SDK opens to hand requests and responses back to the app. Both onCreate
 * and onNewIntent pass the incoming intent to the api from WeChatClient, which calls back onReq or
 * onResp. onResp posts a successful login's auth code on the default EventBus; denied and
 * cancelled responses are ignored. The two message callbacks from the sharing base class either
 * bring the app to the front or show a message's extension info as a toast.
 */
package com.qualador.airent.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.WeChatClient;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on it being set already.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        api = WeChatClient.INSTANCE.getApi();
        api.handleIntent(getIntent(), this);
        LogUtils.log("WXEntryActivity--》onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes a reused instance work with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
        LogUtils.log("WXEntryActivity--》onNewIntent");
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // The launch intent for the app's own package brings the app to the front.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend media carries extInfo; any other media type is ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.log("WXEntryActivity--》onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("WXEntryActivity--》onResp");
        // Launch responses from WeChat mini programs are read here, but nothing is done with their
        // extMsg.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
        }
        // Error codes other than the three listed fall through with no action.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                // only login responses carry an auth code
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.setEvent("eb_wechart_login_success");
                    eventBusBean.setData(code);
                    // Subscribers to this event receive the raw code string as the event data.
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
                }
                break;
        }
    }
}
