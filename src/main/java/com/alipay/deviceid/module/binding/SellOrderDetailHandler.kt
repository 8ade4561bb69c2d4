/*
 * Serves the Flutter sell order detail page. It loads the order detail and cancel data for the
 * "order_no" stored in pageParams, submits cancellations using the call's own arguments, and
 * routes order buttons with the "eb_pay_source_sell_order_detail" tag. The init observer reacts to
 * "pay_complete" results with that tag by querying the payment result. Both a "flutter_page_back"
 * event and the "common/toOrderList" call run openSplash on the helper and then open the order
 * list container.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.pay.entity.PayCode
import com.lorrotix.pay.entity.PayResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 * Flutter handler for the sell order detail page. pageParams is handed to OrderButtonRouter after a
 * successful payment, so keys added on button clicks travel with it.
 */
class SellOrderDetailHandler(
    val  act: FlutterContainerBaseActivity,
    var pageParams: HashMap<String, String>?
) : CommonMethodHandler(act,pageParams) {


    init {
        LiveEventBus.get("pay_complete", PayResult::class.java).observe(act, object : Observer<PayResult?> {
            override fun onChanged(payResult: PayResult?) {
                onPayResult(payResult)
            }

            fun onPayResult(payResult: PayResult?) {
                // Only results tagged "eb_pay_source_sell_order_detail" are handled; null results
                // and other sources are ignored.
                if (TextUtils.equals(
                        "eb_pay_source_sell_order_detail",
                        payResult?.paySource
                    )
                ) {
                    // Any code other than PayCode.SUCCESS, null included, shows the failure toast.
                    if (PayCode.SUCCESS == payResult?.code) {
                        OrderButtonRouter
                            .queryPayResult(pageParams, act)
                    } else {
                        ToastUtils.showMessage("支付失败")
                    }
                }
            }
        })
    }

    /**
     * Returns true only when a branch below handled the call; unknown names show a toast and
     * return false.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?) : Boolean{
        if (!super.handleMethodCall(call, result)) {
            when {
                isMethod("sell/getOrderDetail", call) -> {
                    loadOrderDetail(call, result,pageParams)
                    return true
                }
                isMethod("sell/orderDetailBtnClicked", call) -> {
                    // Each key is written only when its argument is present, so values from an
                    // earlier click remain; a present argument holding null throws at !!.
                    if (call != null && call.hasArgument("cash_no")) {
                        pageParams?.put("cashNo", call.argument<String>("cash_no")!!)
                    }
                    if (call != null && call.hasArgument("order_no")) {
                        // Only "orderNo" is updated here, not "order_no", so the key read by
                        // loadOrderDetail and loadOrderCancel keeps the value the page was opened
                        // with.
                        pageParams?.put("orderNo", call.argument<String>("order_no")!!)
                    }
                    OrderButtonRouter
                        .handleOrderButton(call, act, "eb_pay_source_sell_order_detail")
                    return true
                }
                isMethod("sell/getOrderCancel", call) -> {
                    loadOrderCancel(call, result,pageParams)
                    return true
                }
                isMethod("sell/orderCancelBtnClicked", call) -> {
                    submitOrderCancel(call, result,pageParams)
                    return true
                }
                isMethod("common/toOrderList", call) -> {
                    navigateToOrderList()
                    return true
                }
                else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }



    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {
        super.onEventBus(channel, bean)
        // A back event from Flutter leads to the same navigation as the "common/toOrderList" call.
        if (bean != null && bean.event == "flutter_page_back") {
            navigateToOrderList()
        }
    }

    private fun navigateToOrderList() {
        // The cast throws if the route is not a MainActivityHelperService. openSplash runs before
        // the order list route starts, and the list is opened with an empty parameter map.
        val mainHelper =
            ARouter.getInstance().build("/app/sMainActivityHelper").navigation() as MainActivityHelperService
        mainHelper.openSplash(activity)
        ArouterUtils.getRouter()
            .build("/Sell/aFlutterContainer")
            .withString("path", "sell/old/orderList")
            .withObject("param", java.util.HashMap<String, String>())
            .navigation()
    }

    private fun loadOrderDetail(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // order_no comes from the page parameters, not the call; without it, or without a result,
        // Flutter gets no reply.
        val orderNo = params?.get("order_no") ?: return
        result?.let {
            ApiClients.getPrimaryApi()
                .getOrderDetail(orderNo)
                .compose(ApiTransformers.flutterResponseForActivity(act, it))
                .subscribe(LoggingSubscriber())
        }
    }

    private fun loadOrderCancel(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // Uses the same lookup as loadOrderDetail, but fetches the cancel data for that order.
        val orderNo = params?.get("order_no") ?: return
        result?.let {
            ApiClients.getPrimaryApi()
                .getOrderCancel(orderNo)
                .compose(ApiTransformers.flutterResponseForActivity(act, it))
                .subscribe(LoggingSubscriber())
        }
    }

    private fun submitOrderCancel(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        if (result == null) return
        // Unlike the loaders, this takes the order number from the call arguments; if it is
        // missing, the method returns without a reply.
        val orderNo = call?.argument<String>("order_no") ?: return
        // reason_id may be null and is forwarded as is.
        val reasonId = call.argument<String>("reason_id")
        ApiClients.getPrimaryApi()
            .applyOrderCancel(orderNo, reasonId)
            .compose(ApiTransformers.flutterResponseForActivity(act, result))
            .subscribe(LoggingSubscriber())
    }
}
