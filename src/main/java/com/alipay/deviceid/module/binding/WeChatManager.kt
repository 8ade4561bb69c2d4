/*
 * Wraps one lazily created WeChat SDK API object used for payment, login and mini program launch.
 * Each send first checks that WeChat is installed and shows an error toast instead when it is not.
 * registerApp2 gives the app id to the API object, since createWXAPI receives null for it.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.utils.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatManager private constructor() {

    /**
     * Created on the first getApi call and reused afterwards.
     */
    private var api: IWXAPI? = null

    //注册到微信
    fun registerApp2() {
        getApi().registerApp("YOUR_WECHAT_APP_ID")
    }

    fun getApi(): IWXAPI {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), null)
        }
        return api!!
    }

    fun pay(payReq: PayReq) {
        if (WeChatInstallChecker.isWeChatInstalled(AppGlobals.getContext())) {
            getApi().sendReq(payReq)
        } else {
            ToastUtils.showErrorToast("请先安装微信App，再来支付哟")
        }
    }
    /**
     * 微信登录
     */
    fun login() {
        if (WeChatInstallChecker.isWeChatInstalled(AppGlobals.getContext())) {
            val req = SendAuth.Req()
            // snsapi_userinfo is the WeChat OAuth scope that asks for the user's profile, and the
            // state value is returned with the authorization result.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            getApi().sendReq(req)
        } else {
            ToastUtils.showErrorToast("请先安装微信App，再来登录哟")
        }
    }

    fun launchMiniProgram(req: WXLaunchMiniProgram.Req) {
        if (WeChatInstallChecker.isWeChatInstalled(AppGlobals.getContext())) {
            getApi().sendReq(req)
        } else {
            ToastUtils.showErrorToast("请先安装微信App，再来支付哟")
        }
    }

    companion object {
        val instance: WeChatManager
            get() = WeChatManagerHolder.getInstance()
    }

    private object WeChatManagerHolder {
        /**
         * Created once, on first access to instance.
         */
        private val wechatManager = WeChatManager()
        fun getInstance(): WeChatManager {
            return wechatManager
        }
    }

}
