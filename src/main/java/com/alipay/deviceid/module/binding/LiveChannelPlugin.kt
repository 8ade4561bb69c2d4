/*
 * Connects a live-streaming Flutter page to native code. Each call is offered to
 * CommonMethodHandler first, then matched by name here: "liveBannerClicked" goes to a home helper
 * service resolved through the router, and "toLiveDetail" opens the native audience screen.
 * Event-bus beans named "flutter_refresh_page" go back to Flutter over the method channel as a
 * page refresh.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.service.CommonHomeHelperService
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

class LiveChannelPlugin(
    private val act: FlutterContainerBaseActivity,
    private val arguments: HashMap<String, String>?
) : CommonMethodHandler(act, arguments) {

    /**
     * Looked up once, when the plugin is built, by router path and cast to
     * CommonHomeHelperService; every later banner click reuses this instance.
     */
    private val homeHelperService =
        ArouterUtils.getRouter().build("/app/sHomeCommonHelper").navigation() as CommonHomeHelperService

    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        // The result is true only for the two names matched here. Calls taken by the base handler
        // return false, and so do unknown names after the toast.
        if (!super.handleMethodCall(call, result)) {
            when {
                isMethod("liveBannerClicked", call) -> {
                    postFlutterException(call)
                    return true
                }
                isMethod("toLiveDetail", call) -> {
                    sendPiwikEvent(call)
                    return true
                }
                else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }


    override fun onEventBus(methodChannel: MethodChannel?, eventBusBean: EventBusBean?) {
        // The base handler sees every bean first. Here only "flutter_refresh_page" triggers a
        // channel call, and a null channel skips it.
        super.onEventBus(methodChannel, eventBusBean)
        eventBusBean?.also {
            LogUtils.log("bean= ${it.event}")
            when {
                TextUtils.equals("flutter_refresh_page", eventBusBean.event) -> {
                    methodChannel?.invokeMethod("common/refreshPage", null)
                }
            }
        }
    }

    fun postFlutterException(call: MethodCall?) {
        call?.also {
            LogUtils.log(it.arguments.toString())
            // Converts the raw Flutter arguments to JSON and back to turn them into a
            // CommonModelData; the result may be null and is passed on as it is.
            val modelData: CommonModelData? =
                JsonUtils.fromJson2(JsonUtils.toJson2(it.arguments), CommonModelData::class.java)
            homeHelperService.handleModelData(modelData)
        }
    }


    /**
     * 打开直播观看页
     */
    fun sendPiwikEvent(call: MethodCall?) {
        call?.also {
            // Both values are null when Flutter omits them and are still passed as extras, along
            // with a fixed jumpPage of "liveList".
            val sn = call.argument<String>("sn")
            val banner = call.argument<String>("banner")
            ArouterUtils.getRouter().build("/Sell/aTXAudienceActivity")
                    .withString("broadcast_sn", sn)
                    .withString("banner", banner)
                    .withString("jumpPage", "liveList")
                    .navigation()
        }
    }
}
