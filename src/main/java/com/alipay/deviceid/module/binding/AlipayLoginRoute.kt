/*
 * Runs a login through Alipay authorization. setRoute stores the route values in the base class,
 * logs a tracking event and asks the login service for an authorization redirect URL, which
 * AlipayLoginHelper then opens from the top activity. When that helper reports success, its result
 * map is turned into request parameters and sent to the bind-info endpoint. The reply either
 * completes the login through LoginFlowHelper or sends the user to the phone-binding page.
 * fromFlag, afterRouteUrl and page must be set by setRoute before any callback fires, because both
 * network steps read them from the base class.
 */
package com.alipay.deviceid.module.binding

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ActivityStack
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.lorrotix.loginflow.model.LoginModel
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper

class AlipayLoginRoute : BaseLoginRoute() {

    /**
     * Created once per route and handed to AlipayLoginHelper. On success it forwards the
     * authorization result to requestLogin; on failure it only shows a toast and makes no request.
     */
    private val loginCallback = object : AlipayLoginHelper.AlipayLoginCallback {
        override fun onSuccess(resultMap: Map<String, String>) {
            val userId: String? = resultMap["user_id"]
            // Copies the whole result map so every authorization field is sent on, then adds or
            // overrides open_id, type and page. A missing user_id becomes an empty open_id rather
            // than null, because the map holds non-null strings.
            val params: MutableMap<String, String> = HashMap(resultMap)
            params["open_id"] = userId ?: ""
            params["type"] = "2"
            params["page"] = page
            requestLogin(params, fromFlag)
        }

        override fun onFailure(resultMap: Map<String, String>) {
            ToastUtils.showMessage("登录失败")
        }
    }

    override fun setRoute(fromFlag: Int, afterRouteUrl: String, page: String) {
        super.setRoute(fromFlag, afterRouteUrl, page)
        EventTracker.instance.trackCategoryEvent("applogin", "alipay")
        startAlipayLogin()
    }

    private fun startAlipayLogin() {
        val activityStack = ActivityStack.getInstance()
        val activity = activityStack.top()
        val scope = "enjoychanging"
        // Subscribes at once. The same top-of-stack activity goes to the response transformer and
        // later to AlipayLoginHelper.
        LoginApiHolder.getLoginService().getAlipayAuthUrl(3, scope)
                .compose(ApiTransformers.responseForAndroidActivity(activity))
                .subscribe(object : ApiSubscriber<JSONObject?>() {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        if (jsonObject != null) {
                            val redirectUrl = jsonObject.getString("redirect_url")
                            // A null body or an empty redirect_url ends the flow silently: no
                            // helper is started and no message is shown.
                            if (StringUtils.isNotEmpty(redirectUrl)) {
                                AlipayLoginHelper(activity).login(redirectUrl, loginCallback)
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showMessage(e?.message)
                    }
                })
    }

    /**
     * 网络请求
     */
    private fun requestLogin(params: Map<String, String>, fromFlag: Int) {
        val activityStack = ActivityStack.getInstance()
        val activity = activityStack.top()
        LoginApiHolder.getLoginService().getAlipayUserIdBindInfo(params)
                .compose(ApiTransformers.responseForAndroidActivity(activity))
                .subscribe(object : ApiSubscriber<LoginModel?>() {
                    override fun onSuccess(loginModel: LoginModel?) {
                        if (loginModel != null) {
                            // 保存本地数据
                            SerializablePrefs.putObject("productProperty", "alipay_open_id", loginModel.alipay_user_id)
                            // 登录成功
                            if (loginModel.res != null && loginModel.res!!) {
                                val user = UserLoginInfo(loginModel.user_id, loginModel.user_token,
                                        loginModel.is_register, loginModel.track_user_id)
                                LoginFlowHelper.onLoginSuccess(activity, this@AlipayLoginRoute.fromFlag, user, 2, afterRouteUrl, true)
                            } else {
                                ARouter.getInstance()
                                        .build("/Login/aBindPhoneNum")
                                        .withString("afterRouteUrl", afterRouteUrl)
                                        .withString("source", "login")
                                        .withInt("fromFlag", fromFlag)
                                        .withString("page", page)
                                        .navigation()
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showMessage(e?.message)
                    }
                })
    }

}
