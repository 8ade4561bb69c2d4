/*
 * Turns order buttons tapped on Flutter pages into native navigation. handleOrderButton copies the
 * call's arguments plus paySource into a map, and dispatchByType routes on button_type to the pay
 * page, the logistics Flutter page, an after-sale dialog or an activity URL. A separate path,
 * queryPayResult, adds gateway fields to a map and calls the pay-query API. PayQueryObserver then
 * opens either the pay-result Flutter page or the order detail page. All navigation goes through
 * ARouter, and openOrderDetail finishes the calling activity once the detail page is reached.
 */
package com.alipay.deviceid.module.binding

import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UdeskChatLauncher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.sellflow.R
import io.flutter.plugin.common.MethodCall
import okhttp3.ResponseBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 处理订单按钮的跳转、支付查询与订单详情
 */
object OrderButtonRouter {

    fun handleOrderButton(
        call: MethodCall?, activity: RxAppCompatActivity,
        paySource: String
    ) {
        if (call != null) {
            // Missing arguments are stored as null values, so every containsKey check downstream
            // is true for these keys, and only the value shows whether an argument was sent.
            val map = HashMap<String, String?>()
            map["order_no"] = call.argument<String?>("order_no")
            map["button_type"] = call.argument<String?>("button_type")
            map["button_url"] = call.argument<String?>("button_url")
            map["button_msg"] = call.argument<String?>("button_msg")
            map["cash_no"] = call.argument<String?>("cash_no")
            map["paySource"] = paySource
            dispatchByType(map, activity)
        }
    }

    /**
     * button_type
     * 其他:跳转url 1:支付 3:查物流 4:订单售后
     */
    fun dispatchByType(map: HashMap<String, String?>, activity: RxAppCompatActivity) {
        // A present but null button_type falls to else and opens the URL, as does any unlisted
        // value such as "2". A map without the key does nothing.
        if (map.containsKey("button_type")) when (map["button_type"]) {
            "1" -> handleCashPay(map)
            "3" -> openLogistics(map)
            "4" -> showAfterSaleDialog(map, activity)
            else -> openActivityUrl(map)
        }
    }

    /**
     * 售后
     */
    private fun showAfterSaleDialog(map: HashMap<String, String?>, activity: RxAppCompatActivity) {
        // A non-empty button_url takes priority over button_msg. With an empty url, the dialog
        // shows only if button_msg exists. With no button_url key, nothing happens even if a
        // message is present.
        if (map.containsKey("button_url")) {
            if (StringUtils.isNotEmpty(map["button_url"])) {
                openActivityUrl(map)
            } else if (map.containsKey("button_msg")) {
                val s = map["button_msg"]
                val dialogPlus: DialogPlus = DialogUtils.showScrollDialog(
                    activity,
                    "售后提示",
                    s, "联系客服", "取消", AfterSaleDialogClickListener
                )
                dialogPlus.show()
            }
        }
    }

    /**
     * Stateless listener shared by every after-sale dialog. tv_ok starts a chat before calling
     * dialog.dismiss(). tv_cancel only calls dialog.dismiss(), and other view ids are ignored.
     */
    private object AfterSaleDialogClickListener : OnClickListener {
        override fun onClick(dialog: DialogPlus, view: View) {
            if (view.id == R.id.tv_ok) {
                //开始聊天
                UdeskChatLauncher.startChat()
                dialog.dismiss()
            } else if (view.id == R.id.tv_cancel) {
                dialog.dismiss()
            }
        }
    }

    /**
     * 去支付
     */
    private fun handleCashPay(hashMap: HashMap<String, String?>) {
        if (hashMap.containsKey("cash_no")) {
            val cashNo = hashMap["cash_no"]
            if (cashNo != null) {
                // The !! throws if paySource is absent from the map; handleOrderButton always puts
                // it.
                openPayPage(cashNo, 2, hashMap["paySource"]!!)
            } else {
                ToastUtils.showMessage("cashNo==null")
            }
        } else {
            ToastUtils.showMessage("cashNo not found")
        }
    }

    /**
     * 物流
     */
    private fun openLogistics(hashMap: HashMap<String, String?>) {
        // The whole button map, null values included, is passed as the Flutter page's param
        // object.
        ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
            .withString("path", "logisticsDetail/logisticsShow")
            .withObject("param", hashMap)
            .navigation()
    }

    fun openPayPage(cashNo: String, type: Int, paySource: String) {
        // finish is sent as the string "false", not as a boolean extra.
        ArouterUtils.getRouter().build("/PAY/aPayPageActivity").withString("paySource", paySource)
            .withString("finish", "false").withString("cashNo", cashNo).navigation()
    }

    /**
     * 跳转活动地址
     */
    private fun openActivityUrl(hashMap: HashMap<String, String?>) {
        if (hashMap.containsKey("button_url")) {
            val buttonUrl = hashMap["button_url"]
            // A null button_url is still forwarded as the url extra.
            ARouter.getInstance().build("/app/activityPage").withString("url", buttonUrl)
                .navigation()
        }
    }

    /**
     * Handles the pay-query gateway response. The raw body is stored in the map under
     * OrderResultData so the next page receives it, and data.biz_data.pay_result then decides the
     * route.
     */
    class PayQueryObserver(
        private val map: HashMap<String, String>,
        private val activity: RxAppCompatActivity
    ) :
        ErrorLoggingSubscriber<ResponseBody?>() {
        override fun onSuccess(responseBody: ResponseBody?) {
            if (responseBody != null) {
                // ResponseBody.string() consumes the body, so the text is read once and kept in
                // json for both storing and parsing.
                val json = responseBody.string()
                map["OrderResultData"] = json
                val result = JSONObject.parseObject(json).getJSONObject("data")
                if (result != null) {
                    val biz_data = result.getJSONObject("biz_data")
                    if (biz_data != null) {
                        val payResult = biz_data.getIntValue("pay_result")
                        // A pay_result of 1 opens the pay-result page and posts finishPayByOuter.
                        // Any other value opens order detail, including a missing field, which
                        // getIntValue reads as 0. A missing data or biz_data object leads to
                        // neither route.
                        if (payResult == 1) {
                            //有支付结果
                            ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                                .withString("path", "sell/old/payResult")
                                .withObject("param", map)
                                .navigation()
                            LiveEventBus.get<Boolean>(EventKeys.finishPayByOuter).post(true)
                        } else {
                            openOrderDetail(map, activity)
                        }
                    }
                }
            }
        }
    }

    fun queryPayResult(map: HashMap<String, String>?, activity: RxAppCompatActivity) {
        if (map != null) {
            // Gateway fields are written into the caller's map, replacing any existing values
            // under these keys. The same map later carries the response to the next page.
            map["appId"] = "xhj"
            map["version"] = "v1.0"
            map["method"] = "workbench.payquery"
            // The request runs on the io scheduler and is retried by RetryWithDelay on failure.
            // Results arrive on the main thread, and the subscription is bound to the activity
            // lifecycle.
            ApiClients.getTertiaryApi().callGateway(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleTransformers.bindLifecycle<ResponseBody>(activity))
                .subscribe(PayQueryObserver(map, activity))
        }
    }

    fun openOrderDetail(map: HashMap<String, String>?, activity: RxAppCompatActivity) {
        ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
            .withString("path", "sell/orderDetail")
            .withObject("param", map)
            .navigation(activity, FinishOnArrivalCallback(activity))
    }

    /**
     * Only onArrival acts; found, lost and interrupted navigations leave the activity open.
     */
    class FinishOnArrivalCallback(private val activity: RxAppCompatActivity) : NavigationCallback {
        override fun onFound(postcard: Postcard?) {}
        override fun onLost(postcard: Postcard?) {}
        override fun onArrival(postcard: Postcard?) {
            activity.finish()
        }

        override fun onInterrupt(postcard: Postcard?) {}
    }
}
