/*
 * Serves Flutter calls from the pay-result page after the common handler has had its turn. For
 * loadResult, it first fetches scene recommendations for the tradeNo in pageParams and then
 * fetches the order result whether or not that succeeded. It inserts the recommendations into the
 * order result's data object and answers the Flutter result with the combined JSON. Other methods
 * open the re-pay chooser or a product detail page, and a page-back event sends the user home.
 * Without a non-empty tradeNo in pageParams, loadResult never answers the Flutter result.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiException
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity
import com.lorrotix.shortrent.model.product.ProductScene
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * 支付结果页方法处理
 */
class OrderPayResultHandler(
        private val containerActivity: FlutterContainerActivity,
        params: HashMap<String, String>
) : CommonMethodHandler(containerActivity, params) {
    private var pageParams: HashMap<String, String>

    init {
        pageParams = params
    }

    override fun handleMethodCall(
            methodCall: MethodCall?,
            result: MethodChannel.Result?
    ): Boolean {
        // Only calls that the base handler did not take are examined here.
        if (!super.handleMethodCall(methodCall, result)) {
            when {
                isMethod("payResult/loadResult", methodCall) -> {
                    //加载到支付结果页面回调
                    loadProductRecommend(result)
                    // Returning true marks the call as handled; the actual answer is sent later
                    // from ProductRecommendObserver.
                    return true
                }
                isMethod("payResult/refreezing", methodCall) -> {
                    val hasContractNo = methodCall!!.hasArgument("contract_no")
                    // Navigation happens only when both contract_no and order_no are present, but
                    // the call counts as handled either way.
                    if (hasContractNo && methodCall.hasArgument("order_no")) {
                        val order_no: String? = methodCall.argument<String>("order_no")
                        val contract_no: String? = methodCall.argument<String>("contract_no")
                        ArouterUtils.getRouter().build("/app/shortrent_choose_Pay_Type")
                            .withString("tradeNo", order_no)
                            .withString("contract_no", contract_no)
                            .navigation()
                    }
                    return true
                }
                isMethod("payResult/toProductDetail", methodCall) ->
                {
                    val skuId = methodCall?.argument<String>("product_id")
                    val flag : String? = methodCall?.argument("flag")
                    if (StringUtils.isNotEmpty(skuId)) {
                        // A flag starting with "0", for example "01", opens the new detail page.
                        // Any other or empty flag opens the short-rent detail page. This branch
                        // has no return, so the method then returns false.
                        if(StringUtils.isNotEmpty(flag) && flag!!.startsWith("0")){
                        ArouterUtils.getRouter().build("/app/productDetailNew")
                                .withString("productId", skuId).navigation()
                        }else{
                        ArouterUtils.getRouter().build("/ShortRent/aProductDetail")
                                .withString("productId", skuId).navigation()
                        }
                    }
                }
                else -> {
                    ToastUtils.showMessage("没有找到对应 Method")
                }
            }
        }
        // Reached when the base handler took the call, after toProductDetail, or after the
        // unknown-method toast.
        return false
    }
    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {
        super.onEventBus(channel, bean)
        if (bean != null) {
            // The Flutter page's back event resolves the main-activity helper service through
            // ARouter and opens home from this handler's activity.
            if (TextUtils.equals("shortrent_flutter_page_back", bean.event)) {
                val activityHelper = ARouter.getInstance()
                        .build("/app/sMainActivityHelper").navigation() as MainActivityHelperService
                activityHelper.openHome(activity)
            }
        }
    }

    private fun loadProductRecommend(result: MethodChannel.Result?) {
        if (pageParams.containsKey("tradeNo")) {
            val tradeNo = pageParams["tradeNo"]
            if (StringUtils.isNotEmpty(tradeNo)) {
                ApiServiceProvider.getService().getSenseRecommend(tradeNo)
                        .compose(ApiTransformers.responseForActivity(containerActivity))
                        .subscribe(object :
                                ApiSubscriber<ArrayList<ProductScene>?>() {
                            override fun onSuccess(productScenes: ArrayList<ProductScene>?) {
                                val json = JsonUtils.toJson2(productScenes)
                                // Recommendations are serialised to JSON and passed on, so the
                                // order-result request starts only after this request completes.
                                fetchPayResult(result , json)

                            }

                            override fun onFailure(e: Throwable?) {
                                // A failed recommendation fetch still loads the order result,
                                // passing an empty string in place of the recommendations.
                                fetchPayResult(result , "")
                                ErrorHandler.handleError(e)
                            }
                        })
            }
        }
    }
    private fun fetchPayResult(result: MethodChannel.Result?, json: String) {
        if (pageParams.containsKey("tradeNo")) {
            val tradeNo = pageParams["tradeNo"]
            if (StringUtils.isNotEmpty(tradeNo)) {
                ApiServiceProvider.getService().getOrderResult(tradeNo!!)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindLifecycle(containerActivity))
                    .flatMap(ResponseMapper)
                    .compose(DialogTransformer.loadingTransformer(containerActivity))
                    .subscribe(ProductRecommendObserver(json, result))
            }
        }
    }

    /**
     * Merges the recommendations into the order result and answers the Flutter call with the
     * merged JSON, or with an error.
     */
    class ProductRecommendObserver(private val json: String, private val result: MethodChannel.Result?) : ApiSubscriber<JsonObject?>() {
        override fun onSuccess(jsonObject: JsonObject?) {
            if (jsonObject != null) {
                val data: JsonElement = jsonObject["data"]
                // The recommendations array is added as productRecommend inside data, so Flutter
                // receives the whole order body with data.productRecommend holding the scene list.
                data.asJsonObject.add("productRecommend", JsonUtils.parseJsonArray(json))
                result?.success(jsonObject.toString())
            }
            // A null body leaves result unanswered but is still logged.
            LogUtils.log("data->$jsonObject")
        }

        /**
         * Errors are handed to ErrorHandler and answered on result as an error.
         */
        override fun onFailure(e: Throwable?) {
            ErrorHandler.handleError(e)
            result?.error("loadResult", e?.message, null)
        }

    }

    /**
     * Converts a Retrofit response into a stream. A successful response emits its body. An
     * unsuccessful one emits ApiException with the HTTP code and message, and a null response
     * emits ApiException with code 500.
     */
    private object ResponseMapper : Func1<Response<JsonObject>, Observable<JsonObject>> {
        override fun call(jsonObjectResponse: Response<JsonObject>?): Observable<JsonObject> {
            return toObservable(jsonObjectResponse)
        }

        private fun toObservable(response: Response<JsonObject>?): Observable<JsonObject> {
            return if (response != null) {
                if (response.isSuccessful) {
                    Observable.just(response.body())
                } else {
                    Observable.error<JsonObject>(
                            ApiException(response.code(), response.message())
                    )
                }
            } else {
                Observable.error<JsonObject>(ApiException(500, "返回为null"))
            }
        }
    }

}
