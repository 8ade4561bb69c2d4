/*
 * View model for the demo screen, with one ConditionalActionImpl per clickable item, each wrapping
 * an Action1 that receives the clicked View. Most of them wrap singleton objects that only
 * navigate through the router. FetchDataAction is an inner class because its request uses the
 * presenter's activity and logResponse. Its request runs on an IO thread, is observed on the main
 * thread, is logged, and is then unwrapped by ResponseUnwrapper behind a loading dialog.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.httplib.utils.LogUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.binding.ApiServiceProvider
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.lorrotix.shortrent.base.BaseViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Holds the click commands bound to the demo layout; each ConditionalActionImpl takes an Action1 that receives the
 * clicked View.
 */
class DemoPresenter : BaseViewModel<DemoActivity>() {

    /**
     * Both hooks are empty because every command is created in a property initializer when the
     * presenter is constructed.
     */
    override fun onInit() {}
    override fun onClear() {}


    /**
     * The three sku commands open the product/sku page in the Flutter container for products 217,
     * 225 and 226.
     */
    val sku217Click: ConditionalActionImpl<View> = ConditionalActionImpl(Sku217Action)

    val sku225Click: ConditionalActionImpl<View> = ConditionalActionImpl(Sku225Action)

    val sku226Click: ConditionalActionImpl<View> = ConditionalActionImpl(Sku226Action)

    val payResultClick: ConditionalActionImpl<View> = ConditionalActionImpl(PayResultAction)

    val reletContractClick: ConditionalActionImpl<View> = ConditionalActionImpl(ReletContractAction)
    /**
     * These two open the native product detail route for products 226 and 227.
     */
    val productDetail226Click: ConditionalActionImpl<View> = ConditionalActionImpl(ProductDetail226Action)
    val productDetail227Click: ConditionalActionImpl<View> = ConditionalActionImpl(ProductDetail227Action)

    val placeholderClick: ConditionalActionImpl<View> = ConditionalActionImpl(PlaceholderClickAction)
    /**
     * 获取数据Action
     */
    internal inner class FetchDataAction : Action1<View> {

        override fun call(view: View) {
            handleClick(view)
        }



        fun handleClick(view: View) {

            // All five query parameters are sent as empty strings.
            val params = HashMap<String, String>()
            params["sku_id"] = ""
            params["delivery_city_id"] = ""
            params["return_city_id"] = ""
            params["start_date"] = ""
            params["end_date"] = ""

            // The stream subscribes on Schedulers.io, and retryWhen sits above observeOn, so
            // resubscriptions also start on io. After that, results move to the main thread and
            // the stream is bound to the activity's lifecycle.
            ApiServiceProvider.getService().getValidVacancy(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleTransformers.bindToLifecycle(activity))
                .map { respose ->
                    val str = respose.toString()
                    // Logging happens in map, before flatMap, so every response that arrives is
                    // logged, including ones that do not report success, before ResponseUnwrapper
                    // can turn them into errors.
                    logResponse(str)
                    // The response passes on unchanged to ResponseUnwrapper.
                    respose
                }
                .flatMap(ResponseUnwrapper)
                .compose(DialogTransformer.loadingTransformer(activity))
                .subscribe(object : RequestSubscriber<JSONObject>() {
                    override fun onSuccess(value: JSONObject?) {
                        LogUtils.log("data->$value")
                    }

                    // Receives the ApiException from ResponseUnwrapper, or any error still present
                    // after retries, and passes it to ErrorHandler.
                    override fun onFailure(throwable: Throwable?) {
                        ErrorHandler.handleError(throwable)
                    }
                })
        }


    }

    fun logResponse(toString: String) {
        LogUtils.log("打印元数据= $toString")
    }

    /**
     * 点击获取数据
     */
    val fetchDataClick: ConditionalActionImpl<View> = ConditionalActionImpl(FetchDataAction())

    /**
     * Bound to EmptyClickAction, whose handler does nothing.
     */
    val emptyClick = ConditionalActionImpl<View>(EmptyClickAction)

}
