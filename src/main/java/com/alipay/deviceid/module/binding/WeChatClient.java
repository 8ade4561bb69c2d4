package com.alipay.deviceid.module.binding;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChatManager under the short names its callers use: a.a() is the instance; a() registers the
 * app with WeChat, a(req) sends a pay or mini-program request, b() is the API, c() starts the
 * WeChat login.
 */
public final class WeChatClient {

    public static final Holder a = new Holder();
    private static final WeChatClient INSTANCE = new WeChatClient();

    public static final class Holder {
        public WeChatClient a() {
            return INSTANCE;
        }
    }

    private WeChatClient() {
    }

    private static WeChatManager manager() {
        return WeChatManager.Companion.getInstance();
    }

    public void a() {
        manager().registerApp2();
    }

    public void a(PayReq req) {
        manager().pay(req);
    }

    public void a(WXLaunchMiniProgram.Req req) {
        manager().launchMiniProgram(req);
    }

    public IWXAPI b() {
        return manager().getApi();
    }

    public void c() {
        manager().login();
    }
}
