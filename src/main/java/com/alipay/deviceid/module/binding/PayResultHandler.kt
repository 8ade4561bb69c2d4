/*
 * Answers Flutter calls from the payment result page. It returns the order result stored in the
 * page parameters and opens the order detail container with those same parameters. On a
 * "flutter_page_back" event it sends the user home through MainActivityHelperService. Calls that
 * the base handler accepts are not dispatched here.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 * 支付结果页的 MethodChannel。
 * 处理：sell/getPayResult, sell/toOrderDetail。
 */
class PayResultHandler(
    activity: FlutterContainerBaseActivity,
    private val pageParams: HashMap<String, String>?
) : CommonMethodHandler(activity, pageParams) {
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?) : Boolean{
        if (!super.handleMethodCall(call, result)) {
            when {
                // Replies synchronously from the stored parameters; no network request is made.
                isMethod("sell/getPayResult",call) -> {
                    replyPayResult(call, result, pageParams)
                    return true
                }
                isMethod("sell/toOrderDetail", call) -> {
                    // Passes the whole pageParams map, so the detail page receives the keys this
                    // page was opened with, including any "OrderResultData" entry.
                    ArouterUtils.getRouter()
                        .build("/Sell/aFlutterContainer")
                        .withString("path", "sell/orderDetail")
                        .withObject("param", pageParams)
                        .navigation()
                    return true
                }
                else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }

    // --- Handlers ---
    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {
        super.onEventBus(channel, bean)
        if (bean != null && bean.event == "flutter_page_back") {
            // The cast throws if the route does not resolve to a MainActivityHelperService; events
            // with other names reach only the base handler.
            val mainHelper =
                ARouter.getInstance().build("/app/sMainActivityHelper").navigation() as MainActivityHelperService
            mainHelper.openHome(activity)
        }
    }

    private fun replyPayResult(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // Replies with the stored "OrderResultData" value, or null if it is absent. Without params
        // the call is answered with null.
        if (result != null) {
            result.success(params?.get("OrderResultData"))
        }
    }

}
