/*
 * Central login coordinator kept as a singleton object: it saves or clears the session in
 * UserPrefs, posts EventBus events, and picks which login route to start. loginAndNavigate falls
 * back to LoginRoute unless the isClSuccess flag is set and the getDeviceConfigInfo response's
 * config_login_method equals currentLoginMethod, in which case OneKeyLoginRoute is used. Each
 * route object is created on first use, then kept in a field and reused. After a login,
 * onLoginSuccess saves the token, announces success, then either navigates to a route URL or
 * dispatches by flowType, and can finish the login screens.
 */
package com.lorrotix.loginflow.utils.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.model.login.LoginHelperData
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ActivityStack as RunningActivityManager
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.binding.AlipayLoginRoute
import com.alipay.deviceid.module.binding.LoginApiHolder
import com.alipay.deviceid.module.binding.LoginRoute
import com.alipay.deviceid.module.binding.OneKeyLoginRoute
import com.alipay.deviceid.module.binding.PhoneLoginRoute
import com.alipay.deviceid.module.binding.ShanyanSdkHelper
import com.alipay.deviceid.module.binding.WechatLoginRoute
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.loginflow.besiness.BindPhoneNumActivity
import com.lorrotix.loginflow.besiness.ChangeBindPhoneNumActivity
import com.lorrotix.loginflow.besiness.ChooseBindPhoneNumActivity
import com.lorrotix.loginflow.besiness.LoginActivity
import com.lorrotix.loginflow.besiness.PhoneLoginActivity
import com.lorrotix.loginflow.besiness.WeChatBindPhoneActivity
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

object LoginFlowHelper {

    /**
     * Each of the five route fields starts null, is created by its start or loginInPage method on
     * first call, and is then reused; nothing in this object sets them back to null.
     */
    private var shanyanHelper: OneKeyLoginRoute? = null
    private var fallbackHelper: LoginRoute? = null

    private var pageHelper: PhoneLoginRoute? = null
    private var pageFallbackHelper: AlipayLoginRoute? = null
    private var pageOtherHelper: WechatLoginRoute? = null

    /**
     * 自定义登录方式常量
     */
    private const val CUSTOM_LOGIN_METHOD = "custom"

    /**
     * 当前登录方式
     */
    private var currentLoginMethod : String = "shanyan"

    /**
     * Clears the kept login (token and user ids), then posts the logout event.
     */
    fun onLogout() {
        // Empty strings, not null, mark the logged-out state, as onLoginSuccess also stores
        // missing ids as empty strings.
        UserPrefs.setToken("")
        UserPrefs.setUserIdV2("")
        UserPrefs.setTrackUserId("")
        val bean = EventBusBean()
        // Prefs are written before the post, so listeners for this event already see the cleared
        // session.
        bean.event = "eb_login_out"
        EventBus.getDefault().post(bean)
    }


    /**
     * 登录成功全局处理回调
     *
     * @param activity          当前页面
     * @param flowType          登录来源类型
     * @param info              登录用户信息
     * @param loginType         登录类型
     * @param finalRoute        登录后跳转url
     * @param isClearDataSource 登录后是否清除当前的登录界面
     */
    fun onLoginSuccess(activity: Activity, flowType: Int, info: UserLoginInfo, loginType: Int, finalRoute: String?, isClearDataSource: Boolean) {
        //0. 保存登录态：之后的请求带上这个 token
        UserPrefs.setUserIdV2(info.userIdV2 ?: "")
        // A null token or user id is stored as an empty string; track_user_id is passed through as
        // is.
        UserPrefs.setToken(info.userAccessToken ?: "")
        UserPrefs.setTrackUserId(info.track_user_id)
        //1. 消息通知
        val loginSuccessData = LoginHelperData(info, loginType, isClearDataSource)
        // Prefs are saved before this post, so listeners reading the token see the new value;
        // loginType and isClearDataSource travel inside LoginHelperData.
        val bean = EventBusBean()
        bean.event = "eb_login_success"
        bean.data = loginSuccessData
        EventBus.getDefault().post(bean)
        //2. 路由跳转
        if (StringUtils.isNotEmpty(finalRoute)) {
            // A non-empty finalRoute wins over flowType: dispatchLoginResult is skipped, so for
            // example flowType 3 with a route sends no broadcast.
            ArouterUtils.getRouter().build(Uri.parse(finalRoute)).navigation()
        } else {
            //3. 事件分发
            dispatchLoginResult(activity, flowType, info)
        }
        //4. 清空登录界面
        if (isClearDataSource) {
            // Runs after navigation or dispatch, so the next page is started before the login
            // screens are finished.
            clearLoginActivities()
        }
    }

    /**
     * 登录跳转
     * @param flowType 业务来源
     * @param afterRouteUrl 需要跳转的路由
     */
    fun loginAndNavigate(flowType: Int, afterRouteUrl: String) {
        //1.cl sdk未初始化成功，直接走自定义登录
        if (!UserPrefs.isClSuccess) {
            // Without the isClSuccess flag no request is made and the fallback route starts at
            // once on the calling thread.
            startFallbackLogin(flowType, afterRouteUrl)
            return
        }
        //2.cl sdk初始化成功，需要根据后台接口参数判断当前登录使用的登录方式
        val activitys = RunningActivityManager.getInstance()
        // The topmost activity is used both to get onto the UI thread and as the argument to
        // responseForAndroidActivity.
        val activity = activitys.top()
        activity.runOnUiThread {
            LoginApiHolder.getLoginService()
                .getDeviceConfigInfo()
                .compose(
                    ApiTransformers.responseForAndroidActivity<JSONObject>(activity))
                .subscribe(object : RequestSubscriber<JSONObject?>() {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        //后台配置的登录方式与当前一致且sdk可用时走一键登录，否则走自定义登录
                        jsonObject?.let {
                            val loginMethod : String? = jsonObject.getString("config_login_method")
                            // isClSuccess is checked again when the response arrives; a matching
                            // config_login_method with the flag now false, or a null or empty
                            // method, still takes the fallback.
                            if (StringUtils.isNotEmpty(loginMethod) && loginMethod == currentLoginMethod  && UserPrefs.isClSuccess) {
                                startShanyanLogin(flowType, afterRouteUrl)
                            } else {
                                startFallbackLogin(flowType, afterRouteUrl)
                            }
                        } ?: let {
                            //返回为空时兜底启动自定义登录
                            startFallbackLogin(flowType, afterRouteUrl)
                        }
                    }

                    // On error the fallback route still starts first, then the error message is
                    // toasted; a null e gives a null message.
                    override fun onFailure(e: Throwable?) {
                        //请求失败也需要兜底启动自定义登录
                        startFallbackLogin(flowType, afterRouteUrl)
                        ToastUtils.showMessage(e?.message)
                    }
                })
        }
    }

    /**
     * Creates LoginRoute on the first call and reuses it, passing flowType and afterRouteUrl to
     * setRoute each time.
     */
    fun startFallbackLogin(flowType: Int, afterRouteUrl: String) {
        if (fallbackHelper == null) {
            fallbackHelper = LoginRoute()
        }
        fallbackHelper?.setRoute(flowType, afterRouteUrl)
    }

    /**
     * Same create-once-then-reuse pattern as startFallbackLogin, with OneKeyLoginRoute.
     */
    fun startShanyanLogin(flowType: Int, afterRouteUrl: String) {
        if (shanyanHelper == null) {
            shanyanHelper = OneKeyLoginRoute()
        }
        shanyanHelper?.setRoute(flowType, afterRouteUrl)
    }

    /**
     * The three loginInPage methods each keep their own route object and also pass page to
     * setRoute; this one uses PhoneLoginRoute.
     */
    fun loginInPage(flowType: Int, afterRouteUrl: String, page: String) {
        if (pageHelper == null) {
            pageHelper = PhoneLoginRoute()
        }
        pageHelper?.setRoute(flowType, afterRouteUrl, page)
    }

    /**
     * Same pattern with AlipayLoginRoute in its own field.
     */
    fun loginInPageFallback(flowType: Int, afterRouteUrl: String, page: String) {
        if (pageFallbackHelper == null) {
            pageFallbackHelper = AlipayLoginRoute()
        }
        pageFallbackHelper?.setRoute(flowType, afterRouteUrl, page)
    }

    /**
     * Same pattern with WechatLoginRoute in its own field.
     */
    fun loginInPageOther(flowType: Int, afterRouteUrl: String, page: String) {
        if (pageOtherHelper == null) {
            pageOtherHelper = WechatLoginRoute()
        }
        pageOtherHelper?.setRoute(flowType, afterRouteUrl, page)
    }

    /**
     * Reached only when onLoginSuccess got no finalRoute. Codes 1, 4 and 8 post an EventBusBean, 5
     * posts a bare string, 3 sends a local broadcast, and any other code does nothing.
     */
    private fun dispatchLoginResult(activity: Activity, flowType: Int, userLoginInfo: UserLoginInfo?) {
        when (flowType) {
            4 -> {
                val bean = EventBusBean()
                bean.event = "have_product_notice"
                EventBus.getDefault().post(bean)
            }

            5 -> {
                // A String is posted here instead of an EventBusBean, so only subscribers that
                // take a String receive it.
                EventBus.getDefault().post("priceReductionSubscribe")
            }

            3 -> {
                val intent = Intent()
                intent.action = "action_h5_login_success"
                // The intent is limited to this app's package and sent through
                // LocalBroadcastManager; userInfo is attached only when it is non-null.
                intent.setPackage(activity.packageName)
                intent.putExtra("tag", "WebViewLoginSuccess")
                if (userLoginInfo != null) {
                    intent.putExtra("userInfo", userLoginInfo as Serializable)
                }
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
            }

            1 -> {
                // Codes 1 and 8 show the same toast before posting; only the event name differs.
                ToastUtils.showErrorToast("登录成功")
                val bean = EventBusBean()
                bean.event = "AccessLoginSuccess"
                EventBus.getDefault().post(bean)
            }

            8 -> {
                ToastUtils.showErrorToast("登录成功")
                val bean = EventBusBean()
                bean.event = "eb_to_shortrent_order_confirm"
                EventBus.getDefault().post(bean)
            }

            else -> {}
        }
    }

    /**
     * Asks the activity stack to finish six login-flow screens by canonical class name, then calls
     * ShanyanSdkHelper.release().
     */
    private fun clearLoginActivities() {
        RunningActivityManager.getInstance().finishByName(LoginActivity::class.java.canonicalName)
        RunningActivityManager.getInstance().finishByName(PhoneLoginActivity::class.java.canonicalName)
        RunningActivityManager.getInstance().finishByName(BindPhoneNumActivity::class.java.canonicalName)
        RunningActivityManager.getInstance().finishByName(ChooseBindPhoneNumActivity::class.java.canonicalName)
        RunningActivityManager.getInstance().finishByName(ChangeBindPhoneNumActivity::class.java.canonicalName)
        RunningActivityManager.getInstance().finishByName(WeChatBindPhoneActivity::class.java.canonicalName)

        // Called only from onLoginSuccess when isClearDataSource is true, after the screens above
        // are finished.
        ShanyanSdkHelper.release()
    }
}
