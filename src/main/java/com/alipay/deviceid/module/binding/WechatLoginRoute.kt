/*
 * Runs a WeChat login in two stages. setRoute stores the route values, logs a tracking event,
 * registers this object on the default EventBus and starts the WeChat request. The authorization
 * code arrives as an EventBus event, which triggers a server login using that code and the stored
 * page. The reply either completes the login through LoginFlowHelper or opens the WeChat
 * phone-binding page. Registration lasts until a matching event with a String payload arrives, so
 * the route values must already be set by then.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ActivityStack
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ToastUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.loginflow.model.WechatLoginInfo
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WechatLoginRoute : BaseLoginRoute() {

    override fun setRoute(fromFlag: Int, afterRouteUrl: String, page: String) {
        super.setRoute(fromFlag, afterRouteUrl, page)
        EventTracker.instance.trackCategoryEvent("applogin", "wechat")
        startWechatLogin()
    }

    private fun startWechatLogin() {
        // The isRegistered check lets setRoute run again on the same object without EventBus
        // rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        WeChatManager.instance.login()
    }

    /**
     * 微信登录获取登录数据
     */
    private fun requestWechatLogin(code: String) {
        val activityStack = ActivityStack.getInstance()
        val activity = activityStack.top()
        LoginApiHolder.getLoginService().wechatLogin(code, page)
                .compose(ApiTransformers.responseForAndroidActivity(activity))
                .subscribe(object : ApiSubscriber<WechatLoginInfo?>() {
                    override fun onSuccess(wechatLoginInfo: WechatLoginInfo?) {
                        if (wechatLoginInfo != null) {
                            // 登录成功
                            if (wechatLoginInfo.bind_account != null && wechatLoginInfo.bind_account!!) {
                                val userInfo = UserLoginInfo(wechatLoginInfo.bind_useridv2,
                                        wechatLoginInfo.bind_usertoken,
                                        wechatLoginInfo.is_register,
                                        wechatLoginInfo.track_user_id)
                                LoginFlowHelper.onLoginSuccess(activity, fromFlag, userInfo, 3, afterRouteUrl, true)

                            } else {
                                ArouterUtils.getRouter()
                                        .build("/Login/aWechtBindPhone")
                                        .withString("wechatUnionid", wechatLoginInfo.wechat_unionid)
                                        .withInt("from", fromFlag).withString("afterRouteUrl", afterRouteUrl).withString("page", page).navigation()
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showMessage(e?.message)
                    }
                })
    }

    /**
     * Runs on the main thread. A null bean, another event name or a non-String payload is ignored
     * and leaves the subscription in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBusBean: EventBusBean?) {
        if (eventBusBean != null) {
            val event = eventBusBean.event
            if (TextUtils.equals("eb_wechart_login_success", event)) {
                val data = eventBusBean.data
                if (data is String) {
                    requestWechatLogin(data)
                    // Unregistering after the first accepted code stops a repeated event from
                    // starting a second login request.
                    EventBus.getDefault().unregister(this)
                }
            }
        }
    }
}
