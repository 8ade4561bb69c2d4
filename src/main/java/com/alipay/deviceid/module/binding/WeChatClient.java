package com.alipay.deviceid.module.binding;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Forwards to WeChatManager's instance: registerApp() registers the app with WeChat, pay(req) and
 * launchMiniProgram(req) send a request, getApi() is the API, login() starts the WeChat login.
 */
public final class WeChatClient {

    public static final WeChatClient INSTANCE = new WeChatClient();

    private WeChatClient() {
    }

    private static WeChatManager manager() {
        return WeChatManager.Companion.getInstance();
    }

    public void registerApp() {
        manager().registerApp2();
    }

    public void pay(PayReq req) {
        manager().pay(req);
    }

    public void launchMiniProgram(WXLaunchMiniProgram.Req req) {
        manager().launchMiniProgram(req);
    }

    public IWXAPI getApi() {
        return manager().getApi();
    }

    public void login() {
        manager().login();
    }
}
