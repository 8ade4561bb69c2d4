/*
 * Backs a settings screen with data-binding fields and click commands, each command built from an
 * Action1<View> handler. Handlers that need the screen take the SettingsActivity passed to the
 * constructor and keep a reference to it for as long as the view model lives. Handlers that need
 * no state are Kotlin objects. Between them the handlers navigate with a router, open the app
 * market or a privacy page, check for updates, share the app, clear the cache or log the user out.
 */
package com.qualador.airent.businessv2.home.viewmodel

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Handler
import android.view.View
import com.alibaba.fastjson.JSON
import com.qualador.airent.businessv2.home.PrivacyActivity
import com.qualador.airent.businessv2.home.SettingsActivity
import com.qualador.airent.global.AppApplication
import com.qualador.airent.util.AppUtils
import com.qualador.airent.util.TrackingUtils
import com.qualador.airent.util.router.RoutePaths
import com.qualador.airent.util.router.RouterHelper
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.MarketUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alipay.deviceid.module.x.SettingsActivityRepository
import com.alipay.deviceid.module.x.AppUpdateChecker
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.model.ShareInfo
import com.lorrotix.commonservice.utils.router.ArouterUtils
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

class SettingsActivityViewModel(
    activity: SettingsActivity,
    repository: SettingsActivityRepository
) : MvvmBaseViewModel() {
    val cacheLabel = ObservableField("")
    val statusText = ObservableField("")
    val loggedIn = ObservableBoolean(false)
    val routeCommand = ConditionalActionImpl<View>(RouteNavigationAction)
    val privacyCommand = ConditionalActionImpl<View>(PrivacyAction(activity))
    val dialogCommand = ConditionalActionImpl<View>(DialogAction(activity))
    val shareCommand = ConditionalActionImpl<View>(ShareAction)
    val helpCommand = ConditionalActionImpl<View>(HelpAction(activity))
    val clearCacheCommand = ConditionalActionImpl<View>(object : Action1<View> {
        override fun call(view: View) {
            AppUtils.clearCache(activity)
            // Handler() binds to the looper of the calling thread, so this must run on a thread
            // with a looper, such as the main thread. The status text and toast then appear 300 ms
            // after the cache clear starts.
            Handler().postDelayed({
                statusText.set("0M")
                ToastUtils.showErrorToast("缓存已清空")
            }, 300)
        }
    })
    val logoutCommand = ConditionalActionImpl<View>(LogoutAction(activity))

    class PrivacyAction internal constructor(private val activity: SettingsActivity) :
        Action1<View> {
        override fun call(view: View) {
            PrivacyActivity.start(activity)
        }
    }

    class DialogAction internal constructor(private val activity: SettingsActivity) :
        Action1<View> {
        override fun call(view: View) {
            AppUpdateChecker.getInstance().checkVersion(activity, true)
        }
    }

    /**
     * Serializes a ShareInfo with fastjson and hands it to the /app/share route as the shareJson
     * string extra, so the receiving page has to parse that JSON back.
     */
    object ShareAction : Action1<View> {
        override fun call(view: View) {
            var info = ShareInfo()
            info.title = "Hi，我正在使用乐租"
            info.content = "每天仅需3元起，爆款手机任你租~"
            info.url =
                "https://m.sharedevice.example/site/appdownloadproceed?utm_source=&utm_medium=appshare&utm_campaign=about"
            ArouterUtils.getRouter()
                .build("/app/share")
                .withString("shareJson", JSON.toJSONString(info))
                .navigation()
        }
    }

    class HelpAction internal constructor(private val activity: SettingsActivity) :
        Action1<View> {
        override fun call(view: View) {
            MarketUtils.launchMarketDetail(activity)
        }
    }

    class LogoutAction internal constructor(private val activity: SettingsActivity) :
        Action1<View> {
        override fun call(view: View) {
            // Tracking runs in its own try block so that a failure while building or sending the
            // event does not stop the logout steps below.
            try {
                TrackingUtils.logEventWithParams(
                    "Logout", "UserLogout", AppUtils.getEncodedUserInfo()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If AppApplication.get() returns null, the session and device-binding steps are
            // skipped, but the refresh event and finish still run.
            val application = AppApplication.get()
            application?.apply {
                loginOut()
                unbindUserDevice()
            }
            // Posted as a plain String, so only EventBus subscribers that accept String events
            // receive it.
            EventBus.getDefault().post("center_refresh_view")
            activity?.apply { finish() }
        }
    }

    object RouteNavigationAction : Action1<View> {
        override fun call(view: View) {
            RouterHelper.getRouter()
                .build(RoutePaths.ACCOUNT)
                .navigation()
        }
    }
}
