/*
 * Answers Flutter method-channel calls from the sale search result page for the methods the base
 * CommonMethodHandler does not handle. Each recognised method either calls the API, opens a route
 * or posts an EventBus event. "sell/getSearchResultTerm" posts an event that comes back through
 * onEventBus, which answers by invoking the same method on the channel with the constructor
 * params. "sale/returnSearchPage" posts the search text for SellSearchHandler.onEventBus, which
 * sends it back into the search page. Route targets take their values from the call's arguments.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus

class SaleSearchHandler(private val act: FlutterContainerBaseActivity, private var params: HashMap<String, String>?) : CommonMethodHandler(act, params) {
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        // The base handler is asked first, so its methods win over any name listed here; an
        // unknown method shows a toast and the call returns false.
        if (!super.handleMethodCall(call, result)) {
            if (isMethod("sell/getSearchResultTerm", call)) {
                openMessageCenter()
                return true
            } else if (isMethod("sale/saleProductList", call)) {
                fetchProductList(call, result, this.params)
                return true
            } else if (isMethod("secondHand/toSHProductDetail", call)) {
                postFlutterException(call)
                return true
            } else if (isMethod("sell/toSearch", call)) {
                sendPiwikEvent(call)
                return true
            } else if (isMethod("sale/returnSearchPage", call)) {
                openH5(call)
                return true
            } else {
                ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }

    /**
     * eventBus事件
     */
    override fun onEventBus(methodChannel: MethodChannel?, eb: EventBusBean?) {
        super.onEventBus(methodChannel, eb)
        if (eb != null) {
            LogUtils.info("bean= " + eb.event)
            if (TextUtils.equals("eb_get_sale_search_result_term", eb.event)) {
                // Sends the constructor params, not the event data, and does nothing when the
                // channel is null.
                methodChannel?.invokeMethod("sell/getSearchResultTerm", params)
            }
        }
    }

    private fun openMessageCenter() {
        // With null params no event is posted, so Flutter never receives the term.
        if (params != null) {
            val bean = EventBusBean()
            bean.event = "eb_get_sale_search_result_term"
            EventBus.getDefault().post(bean)
        }
    }

    private fun fetchProductList(call: MethodCall?, result: MethodChannel.Result?, params: HashMap<String, String>?) {
        if (result != null && call != null) {
            // The call's arguments are sent as the request body as they are;
            // flutterResponseForActivity(act, result) is what replies to Flutter, and nothing
            // happens when call or result is null.
            ApiClients.getSecondaryApi().saleProductListRaw(call.arguments)
                    .compose(ApiTransformers.flutterResponseForActivity(act, result))
                    .subscribe(LoggingSubscriber())
        }
    }

    private fun postFlutterException(call: MethodCall?) {
        if (call != null) {
            val productId = call.argument<String>("product_id")
            val activityType = call.argument<String>("activity_type")
            val piwikSpm = call.argument<String>("piwikSpm")
            ArouterUtils.getRouter().build("/Sell/aProductDetail")
                    .withString("product_id", productId)
                    .withString("activity_type", activityType)
                    .withString("piwikSpm", piwikSpm)
                    .navigation()
        }
    }

    private fun sendPiwikEvent(call: MethodCall?) {
        if (call != null) {
            val map = HashMap<String, String>()
            // A missing search argument is sent as an empty string.
            val search = call.argument<String>("search") ?: ""
            map["search"] = search
            ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/searchPage")
                    .withObject("param", map)
                    .navigation()
        }
    }

    private fun openH5(call: MethodCall?) {
        if (call != null) {
            val search = call.argument<String>("search") ?: ""
            val bean = EventBusBean()
            bean.event = "eb_get_sale_return_search_page"
            bean.data = search
            EventBus.getDefault().post(bean)
        }
        // Runs even when call is null, so the page always closes.
        activity.finish()
    }

}
