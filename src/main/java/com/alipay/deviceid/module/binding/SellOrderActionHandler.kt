/*
 * Handles Flutter order actions: opening an order detail page, cancelling an order and routing
 * order buttons through OrderButtonRouter. A button click first records the order and cash numbers
 * in pageParams, then routes the button with the "eb_pay_source_sell_order_list" tag. When a
 * "pay_complete" result carrying that same tag arrives, the observer registered in init passes
 * that map to OrderButtonRouter.queryPayResult. A "flutter_refresh_page" event asks the Flutter
 * page to reload.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.basebean.BaseRespose
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.pay.entity.PayCode
import com.lorrotix.pay.entity.PayResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 * 售卖订单操作的 MethodChannel。
 * 处理：sell/toOrderDetail, sell/orderCancelBtnClicked, sell/orderDetailBtnClicked
 */
class SellOrderActionHandler(
    val act: FlutterContainerBaseActivity,
    var pageParams: HashMap<String, String>?
) : CommonMethodHandler(act,pageParams) {
    /**
     * Uses its own pay-source filter, separate from the detail page, so a payment started from a
     * button here is resolved with pageParams.
     */
    init {
        // Observing with act as the lifecycle owner ties this subscription to that activity's
        // lifecycle.
        LiveEventBus.get("pay_complete", PayResult::class.java)
            .observe(act, object : Observer<PayResult?> {
                override fun onChanged(payResult: PayResult?) {
                    onPayResult(payResult)
                }
                fun onPayResult(payResult: PayResult?) {
                    // A null result, or a result with any other pay source, is ignored.
                    if (TextUtils.equals(
                            "eb_pay_source_sell_order_list",
                            payResult?.paySource
                        )
                    ) {
                        // Any code other than PayCode.SUCCESS, a null code included, is reported
                        // as a payment failure.
                        if (PayCode.SUCCESS == payResult?.code) {
                            OrderButtonRouter.queryPayResult(
                                pageParams,
                                act
                            )
                        } else {
                            ToastUtils.showMessage("支付失败")
                        }
                    }
                }
            })
    }


    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {
        super.onEventBus(channel, bean)
        if (bean != null) {
            LogUtils.log("bean= " + bean.event)
            // Other event names reach only the base handler; the refresh is sent with no
            // arguments.
            if (TextUtils.equals("flutter_refresh_page", bean.event)) {
                if (channel != null) {
                    channel.invokeMethod("common/refreshPage", null)
                }
            }
        }
    }


    /**
     * Dispatches the three order actions; any other name shows a toast and returns false.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            when {
                isMethod("sell/toOrderDetail",call) ->  {
                    openOrderDetail(call)
                    return true
                }
                isMethod("sell/orderCancelBtnClicked",call) ->  {
                    cancelOrder(call,result,pageParams)
                    return true
                }
                isMethod("sell/orderDetailBtnClicked",call) ->  {
                    // Both "order_no" and "orderNo" are set from the same argument, and a missing
                    // "order_no" throws. If pageParams is null nothing is stored, but the button is
                    // still routed.
                    if (call!=null && pageParams!=null){
                        pageParams?.put("order_no",call.argument<String>("order_no")!!)
                        pageParams?.put("orderNo",call.argument<String>("order_no")!!)
                        // cashNo is overwritten only when it is sent, so a value stored by an
                        // earlier click otherwise stays in the map.
                        if (call.hasArgument("cash_no")) {
                            pageParams?.put("cashNo", call.argument<String>("cash_no")!!)
                        }
                    }
                    // This tag equals the pay source that the init observer accepts.
                    OrderButtonRouter.handleOrderButton(call, act, "eb_pay_source_sell_order_list")
                    return true
                }else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }

    // --- Handlers ---

    fun openOrderDetail(call: MethodCall?) {
        // A missing "order_no" throws at the !! below; a null call does nothing.
        call?.let {
            val orderNo = it.argument<String>("order_no")
            val params = HashMap<String, String>()
            params["order_no"] = orderNo!!
            ArouterUtils.getRouter()
                .build("/Sell/aFlutterContainer")
                .withString("path", "sell/orderDetail")
                .withObject("param", params)
                .navigation()
        }
    }



    private fun cancelOrder(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // Returns without replying to Flutter when the result, the call or "order_no" is missing.
        if (act == null || result == null || call == null || call.argument<String>("order_no") == null) return
        val orderNo = call.argument<String>("order_no") ?: return
        // reason_id may be null and is sent to applyOrderCancel as is; the response reaches
        // Flutter through the activity transformer.
        val reasonId = call.argument<String>("reason_id")
        ApiClients.getPrimaryApi()
            .applyOrderCancel(orderNo,reasonId)
            .compose(
                ApiTransformers
                    .flutterResponseForActivity(act, result)
            )
            .subscribe(LoggingSubscriber())
    }
}
