/*
 * Dispatches Flutter MethodChannel calls by method name to native actions: navigation, tracking,
 * clipboard, H5 pages, crash reporting and network requests. handleMethodCall returns true
 * whenever a name matches, even if the action then does nothing because arguments are missing. It
 * returns false otherwise, so a caller can try another handler. The constructor params map is
 * merged into forwarded network parameters and attached to crash reports. Two ARouter services are
 * looked up once at construction and shared by the handlers; the casts fail if a route yields no
 * instance of the expected service.
 */
package com.alipay.deviceid.module.binding

import android.app.Activity
import android.text.TextUtils

import com.qualador.commonlib.flutter.FlutterExcepton
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.service.CommonHomeHelperService
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UdeskChatLauncher
import com.qualador.httplib.utils.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class CommonMethodHandler(val activity: Activity, private val params: HashMap<String, String>?) : FlutterMethodHandler {
    /**
     * Resolved through ARouter at construction and used by redirect to act on CommonModelData.
     */
    val homeHelper = ARouter.getInstance().build("/app/sHomeCommonHelper")
            .navigation() as CommonHomeHelperService

    private val mainActivityHelper = ARouter.getInstance().build("/app/sMainActivityHelper").navigation() as MainActivityHelperService

    /**
     * Names are compared exactly, and a null call matches nothing. Only common/netRequest passes
     * result on; the other branches never reply through it.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {

        when {
            isMethod("common/popview", call) -> {
                popView(activity)
                return true
            }
            isMethod("common/toHomePage", call) -> {
                mainActivityHelper.openHome(activity)
                return true
            }
            isMethod("common/toServiceDetail", call) -> {
                // call is non-null here because isMethod only matches a non-null call.
                openServiceDetail(activity, call!!)
                return true
            }
            isMethod("common/sendFlutterPiwikEvent", call) -> {
                sendPiwikEvent(call)
                return true
            }
            isMethod("common/callPhone", call) -> {
                // No phone number is read; this only starts a chat through UdeskChatLauncher.
                UdeskChatLauncher.startChat()
                return true
            }
            isMethod("common/openH5", call) -> {
                openH5(call)
                return true
            }
            isMethod("common/netRequest", call) -> {
                // NetRequestHelper sends the request unless call is null or the uri is
                // blacklisted. When it returns false, forwardRequest only logs the call. Example:
                // uri "/sell/order/applyOrder" is not sent and ends in logBlockedRequest.
                forwardRequest(NetRequestHelper.handleRequest(activity, call, result, params), call, result)
                return true
            }
            isMethod("common/copy", call) -> {
                copyText(call)
                return true
            }
            isMethod("common/redirect", call) -> {
                redirect(call)
                return true
            }
            isMethod("common/message", call) -> {
                openMessageCenter()
                return true
            }
            // The name counts as handled, but nothing is sent back through result.
            isMethod("common/getDeviceInfo", call) -> {
                return true
            }

            isMethod("post/flutterException", call) -> {
                postFlutterException(call)
                return true
            }

            else -> return false
        }
    }

    private fun postFlutterException(call: MethodCall?) {
        try {
            val excepton = FlutterExcepton(call?.argument<String>("errorDes"))
            // Reports the Flutter error text to Bugly, with the raw call arguments and the
            // constructor params as extra data. Any exception while reporting is caught and
            // printed, so it does not leave this method.
            CrashReport.postException(4,
                    FlutterExcepton.ERROR_TYPE,
                    excepton.message,
                    call?.arguments.toString(),
                    params)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Open so subclasses can change what happens to a request that NetRequestHelper declined. By
     * default it only logs the method and arguments, and result is left unanswered.
     */
    open fun logBlockedRequest(call: MethodCall?, result: MethodChannel.Result?) {
        LogUtils.log("命中网络请求黑名单 方法名= ${call?.method} 参数= ${call?.arguments?.toString()}")
    }

    /**
     * An empty methodName never matches, even against a call whose method is empty.
     */
    protected fun isMethod(methodName: String, call: MethodCall?): Boolean {
        return call != null && StringUtils.isNotEmpty(methodName)
                && TextUtils.equals(methodName, call.method)
    }

    private fun forwardRequest(handled: Boolean, call: MethodCall?, result: MethodChannel.Result?) {
        if (!handled && call != null) {
            val uri = call.argument<String>("uri")
            // A missing param argument becomes an empty map. Constructor params are added on top
            // and overwrite keys with the same name.
            val param = call.argument<MutableMap<Any?, Any?>>("param") ?: HashMap()
            if (params != null) {
                param.putAll(params)
            }
            // The uri becomes the method name of the new call, so the log shows the requested path
            // with the merged parameters.
            val call2 = MethodCall(uri, param)
            logBlockedRequest(call2, result)
        }
    }


    protected fun openServiceDetail(activity: Activity, call: MethodCall) {
        val hasContractNo = call.hasArgument("contract_no")
        val hasOrderNo = call.hasArgument("order_no")
        // Both keys must be present; if either is missing, the call is ignored. Keys that are
        // present may still hold null values, and these are passed on.
        if (hasContractNo && hasOrderNo) {
            val orderNo = call.argument<String>("order_no")
            val contractNo = call.argument<String>("contract_no")
            mainActivityHelper.openPageWithArgs(activity, orderNo, contractNo)
        }
    }

    fun popView(activity: Activity) {
        activity.onBackPressed()
    }

    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {

    }

    private fun sendPiwikEvent(call: MethodCall?) {
        if (call != null) {
            val hasCategory = call.hasArgument("category")
            val hasAction = call.hasArgument("action")
            val hasName = call.hasArgument("name")
            val hasValue = call.hasArgument("value")
            // category, action and name are all required, and each !! throws if its key is present
            // but holds null.
            if (hasCategory && hasAction && hasName) {
                val category = call.argument<String>("category")!!
                val action = call.argument<String>("action")!!
                val name = call.argument<String>("name")!!
                // "value" is optional; events without it are tracked without a value
                val value = call.argument<String>("value")
                // value goes through toFloat, so "2.5" is tracked as 2.5f and a non-numeric string
                // such as "abc" throws NumberFormatException.
                if (hasValue && value != null && StringUtils.isNotEmpty(value)) {
                    EventTracker.trackEventWithValue(category, action, name, value.toFloat())
                } else {
                    EventTracker.trackEvent(category, action, name)
                }
            }
        }
    }

    private fun openH5(call: MethodCall?) {
        if (call != null) {
            val url = call.argument<String>("url")
            val title = call.argument<String>("title")
            // A null url or title is passed through to the route unchanged.
            ARouter.getInstance().build("/app/activityPage")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation()
        }
    }

    private fun copyText(call: MethodCall?) {
        if (call != null) {
            val copyContent = call.argument<String>("copyContent")
            DeviceUtils.copyToClipboard(activity, copyContent)
            ToastUtils.showErrorToast("复制成功")
        }
    }

    private fun redirect(call: MethodCall?) {
        if (call != null) {
            LogUtils.log(call.arguments.toString())
            // The arguments are round-tripped through JSON to turn Flutter's generic map into a
            // CommonModelData.
            val data = JsonUtils.fromJson2(JsonUtils.toJson2(call.arguments), CommonModelData::class.java)
            homeHelper.handleModelData(data)
        }
    }

    private fun openMessageCenter() {
        ARouter.getInstance().build("/user/aMessageCenter")
                .navigation()
    }
}
