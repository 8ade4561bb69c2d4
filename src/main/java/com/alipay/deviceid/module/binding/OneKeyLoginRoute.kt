/*
 * Starts one-key login. It builds a page config from the top activity and the route values, asks
 * ShanyanSdkHelper to open the login page, and falls back to the regular login flow if opening
 * fails.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ActivityStack
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper

class OneKeyLoginRoute : BaseRouteSetting() {

    override fun setRoute(fromFlag: Int, afterRouteUrl: String) {
        super.setRoute(fromFlag, afterRouteUrl)
        loginOneKey(fromFlag, afterRouteUrl)
    }

    /**
     * 执行闪验登录
     */
    fun loginOneKey(fromFlag: Int, afterRouteUrl: String) {
        val activityStack = ActivityStack.getInstance()
        val activity = activityStack.top()
        // 初始闪验相关UI事件
        val config = OneKeyLoginConfigs.buildOneKeyLoginConfig(activity, fromFlag, afterRouteUrl)
        // 打开创蓝登录页面
        ShanyanSdkHelper.login(config, object : OneKeyLoginCallback {
            // Nothing is done when the page opens; only a failure to open needs handling here.
            override fun onSuccess() {}
            override fun onFailure(code: Int, result: String) {
                LoginFlowHelper.startFallbackLogin(fromFlag, afterRouteUrl)
            }
        })
    }
}
