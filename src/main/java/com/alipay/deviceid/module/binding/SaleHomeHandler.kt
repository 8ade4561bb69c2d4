/*
 * Bridges the sale home Flutter tab to native code. handleMethodCall sends each method name to a
 * loader, a router call or an EventBus post. The home loader fires three requests in parallel on
 * the IO scheduler and zips them through SaleHomeCombiner before replying to Flutter;
 * AdLoadSubscriber then posts its ad-load event. In the other direction, onEventBus turns sell-tab
 * EventBus events into calls on the Flutter channel, and postRocketTabEvent posts the tab's top or
 * origin state to other listeners.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.BaseFlutterFragment
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.basebean.BaseRespose
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.schedulers.Schedulers

/**
 * 售卖首页 Tab 的 MethodChannel。
 * 处理：saleHomeAllData, saleProductList, secondHand/toSHProductDetail,
 *       tabbarSaleHomeClickTop, tabbarSaleHomeOrigin, sell/toSearch, sell/toSearchResult。
 */
class SaleHomeHandler(
    private val fragment: BaseFlutterFragment,
    private val pageParams: HashMap<String, String>?
) : CommonMethodHandler(fragment.activity!!,pageParams) {



    /**
     * Returns true only when one of the branches below handled the call; an unknown name shows a
     * toast and returns false.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            when {
                isMethod("sale/saleHomeAllData",call) -> {
                    loadSaleHomeData(call, result, pageParams)
                    return true
                }
                isMethod("sale/saleProductList",call) -> {
                    loadSaleProductList(call, result, pageParams)
                    return true
                }
                isMethod("secondHand/toSHProductDetail",call) -> {
                    openProductDetail(call)
                    return true
                }
                isMethod("sale/tabbarSaleHomeClickTop",call) -> {
                    // Flutter receives "top" before the EventBus event goes out; the event carries
                    // true here and false in the origin case below.
                    result?.success("top")
                    postRocketTabEvent(true)
                    return true
                }
                isMethod("sale/tabbarSaleHomeOrigin",call) -> {
                    result?.success("origin")
                    postRocketTabEvent(false)
                    return true
                }
                isMethod("sell/toSearch",call) -> {
                    openSearchPage(call)
                    return true
                }
                isMethod("sell/toSearchResult",call) -> {
                    openSearchResultPage(call)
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
        if (bean != null) {
            LogUtils.log("bean= " + bean.event)
            // TextUtils.equals tolerates a null event name, so unnamed events fall through without
            // a channel call; a null channel is skipped too.
            if (TextUtils.equals("eb_click_sell_tab", bean.event)) {
                channel?.invokeMethod("resetFilter", null)
            } else if (TextUtils.equals("eb_click_sell_tab_rocket", bean.event)) {
                channel?.invokeMethod("SaleBackToTop", null)
            }
        }
    }

    /**
     * Posts "eb_is_home_sall_tab_rocket" with a Boolean payload: true after
     * tabbarSaleHomeClickTop, false after tabbarSaleHomeOrigin.
     */
    fun postRocketTabEvent(isTop:Boolean){
        val bean= EventBusBean()
        bean.event = "eb_is_home_sall_tab_rocket"
        bean.data = isTop
        EventBus.getDefault().post(bean)
    }

    private fun loadSaleHomeData(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // Without a result or call, nothing is requested and Flutter gets no reply.
        if (result == null || call == null) return

        // Each source subscribes on Schedulers.io, so the three requests run concurrently instead
        // of one after another.
        val sell =
            ApiClients.getPrimaryApi().getSaleHome().subscribeOn(Schedulers.io())
        val count =
            ApiClients.getPrimaryApi().getMessageQuantity()
                .subscribeOn(Schedulers.io())
        // The Flutter call arguments are forwarded unchanged as the product list query.
        val saleList = ApiClients.getSecondaryApi()
            .saleProductList(call.arguments)
            .subscribeOn(Schedulers.io())

        // Argument order matters: zip hands sell, saleList and count to the combiner as r1, r2 and
        // r3, and it emits only after all three sources have emitted.
        Observable.zip(sell, saleList, count, SaleHomeCombiner())
            .compose(ApiTransformers.jsonRoundTripForFlutter(result))
            .subscribe(AdLoadSubscriber())
    }

    private fun loadSaleProductList(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        if (result == null || call == null) return

        // Unlike the home loader, no scheduler is set here; the reply goes through the fragment
        // transformer, and the stream is subscribed with LoggingSubscriber.
        val productList =
            ApiClients.getSecondaryApi()
                .saleProductListRaw(call.arguments)
        productList.compose(
            ApiTransformers.flutterResponseForFragment(
                fragment, result
            )
        )
            .subscribe(LoggingSubscriber())
    }

    private fun openProductDetail(call: MethodCall?) {
        if (call == null) return

        // Any of these three arguments may be absent, in which case it is passed to the route as
        // null.
        val productId = call.argument<String>("product_id")
        val type = call.argument<String>("activity_type")
        val piwikSpm = call.argument<String>("piwikSpm")

        ArouterUtils.getRouter()
            .build("/Sell/aProductDetail")
            .withString("product_id", productId)
            .withString("activity_type", type)
            .withString("piwikSpm", piwikSpm)
            .navigation()
    }

    private fun openSearchPage(call: MethodCall?) {
        call?.let {
            // Missing arguments become empty strings, so the parameter map handed to the search
            // page never holds null.
            val search = it.argument<String>("search") ?: ""
            var searchHint = it.argument<String>("searchHint") ?: ""
            val params = HashMap<String, String>()
            params["search"] = search
            params["searchHint"] = searchHint
            ArouterUtils.getRouter()
                .build("/Sell/aFlutterContainer")
                .withString("path", "sell/searchPage")
                .withObject("param", params)
                .navigation()
        }
    }

    private fun openSearchResultPage(call: MethodCall?) {
        call?.let {
            // Uses the same defaulting as openSearchPage; "jumpPage" is passed through to the
            // result page as given.
            val search = it.argument<String>("search") ?: ""
            var searchStr = it.argument<String>("searchStr") ?: ""
            val jumpPage = it.argument<String>("jumpPage") ?: ""
            val params = HashMap<String, String>()
            params["search"] = search
            params["searchStr"] = searchStr
            params["jumpPage"] = jumpPage
            ArouterUtils.getRouter()
                .build("/Sell/aFlutterContainer")
                .withString("path", "sell/searchResultPage")
                .withObject("param", params)
                .navigation()
        }
    }
}
