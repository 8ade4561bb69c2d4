/*
 * Answers Flutter method-channel calls from the search input page: it loads the page's data,
 * fetches hot words for typed text and opens the search result page. Page data goes through
 * getSaleSearch, SearchResponseMapper and SearchInfoObserver, which writes the search and
 * searchHint values from the constructor params into the reply's data object. onEventBus picks up
 * the text posted by SaleSearchHandler when the result page returns and passes it to Flutter as
 * "sale/returnSearchPage".
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SellSearchHandler(private val act: FlutterContainerBaseActivity, private var params: HashMap<String, String>?) : CommonMethodHandler(act, params) {
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            if (isMethod("sell/getSearchInfo", call)) {
                getSearchInfo(call, result)
                return true
            } else if (isMethod("sell/getSearchWord", call)) {
                getSearchWord(call, result)
                return true
            } else if (isMethod("sell/toSearchResult", call)) {
                postFlutterException(call)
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
            if (TextUtils.equals("eb_get_sale_return_search_page", eb.event)) {
                val map = HashMap<String, String>()
                // eb.data must be a non-null String, as SaleSearchHandler posts it; any other
                // value makes the cast throw.
                map["search"] = eb.data as String
                methodChannel?.invokeMethod("sale/returnSearchPage", map)
            }
        }
    }

    /**
     * 搜索页面界面信息
     */
    fun getSearchInfo(call: MethodCall?, result: MethodChannel.Result?) {
        // Without params nothing is requested and result is never answered; call itself is only
        // checked for null.
        if (call != null && params != null) {
            val inputWord = params?.get("search")
            val selectWord = params?.get("searchHint")
            // retryWhen sits above flatMap, so it resubscribes only on transport errors; an HTTP
            // error status becomes an ApiException later, inside SearchResponseMapper, and goes
            // straight to SearchInfoObserver.onFailure. Work moves to the main thread before the
            // lifecycle binding and loading dialog are applied.
            ApiClients.getPrimaryApi().getSaleSearch()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindActivity<Response<JsonObject>>(act))
                    .flatMap(SearchResponseMapper)
                    .compose<JsonObject>(DialogTransformer.loadingTransformer(act))
                    .subscribe(SearchInfoObserver(inputWord, selectWord, result))
        }
    }

    /**
     * 获取热词
     */
    fun getSearchWord(call: MethodCall?, result: MethodChannel.Result?) {
        if (call != null && result != null) {
            val search = call.argument<String>("search") ?: ""
            // flutterBodyResponse(result) replies to Flutter; unlike getSearchInfo there is no
            // retry or loading dialog here.
            ApiClients.getPrimaryApi().searchWord(search)
                    .compose(ApiTransformers.flutterBodyResponse(result))
                    .subscribe(LoggingSubscriber())
        }
    }

    /**
     * 跳转搜索结果页
     */
    fun postFlutterException(call: MethodCall?) {
        if (call != null) {
            // Missing arguments become empty strings, so the route always gets all three keys.
            val search = call.argument<String>("search") ?: ""
            val searchStr = call.argument<String>("searchStr") ?: ""
            val jumpPage = call.argument<String>("jumpPage") ?: ""
            val map = HashMap<String, String>()
            map["search"] = search
            map["searchStr"] = searchStr
            map["jumpPage"] = jumpPage
            ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/searchResultPage")
                    .withObject("param", map).navigation()
        }
    }
}
