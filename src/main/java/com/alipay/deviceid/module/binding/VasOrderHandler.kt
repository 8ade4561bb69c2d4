/*
 * Answers two Flutter method-channel calls for a product's vas data, after the base
 * CommonMethodHandler declines. "sell/getVasProductInfo" fetches getProductVas for the product_id
 * in the constructor params, checks the HTTP status with VasResponseMapper and replies through
 * SkuIdObserver, which adds the params' sku_id to the reply's data object. "sell/toOrderConfirm"
 * opens the order-confirm Flutter page with ids taken from params and from the call.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.commonlib.utils.ToastUtils
import com.google.gson.JsonObject
import com.lorrotix.commonservice.utils.router.ArouterUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VasOrderHandler(private val act: FlutterContainerBaseActivity, private var params: HashMap<String, String>?) : CommonMethodHandler(act, params) {
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            if (isMethod("sell/getVasProductInfo", call)) {
                fetchVasInfo(result)
                return true
            } else if (isMethod("sell/toOrderConfirm", call)) {
                postFlutterException(call)
                return true
            } else {
                ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }


    /**
     * 获取商品vas信息
     */
    fun fetchVasInfo(result: MethodChannel.Result?) {
        if (params != null && result != null) {
            val productId = params?.get("product_id")
            val skuId = params?.get("sku_id")
            // params must hold product_id; a null value makes !! throw before any request starts.
            // The chain runs the same steps in the same order as SellSearchHandler.getSearchInfo,
            // so HTTP error statuses are not retried.
            ApiClients.getSecondaryApi().getProductVas(productId!!)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleTransformers.bindActivity<Response<JsonObject>>(act))
                    .flatMap(VasResponseMapper)
                    .compose<JsonObject>(DialogTransformer.loadingTransformer(act))
                    .subscribe(SkuIdObserver(skuId, result))
        }
    }


    /**
     * 跳转确认订单页
     */
    fun postFlutterException(call: MethodCall?) {
        if (call != null) {
            val soldGoodsId = call.argument<String>("sold_goods_id")
            val productId = params?.get("product_id")
            val scheduleId = params?.get("schedule_id")
            val map = HashMap<String, String>()
            // product_id, schedule_id and piwikSpm must be in params and sold_goods_id in the
            // call; any null makes !! throw and no page opens. product_id is passed on under the
            // key contract_product_id.
            map["contract_product_id"] = productId!!
            map["sold_goods_id"] = soldGoodsId!!
            map["schedule_id"] = scheduleId!!
            val piwikSpm = params?.get("piwikSpm")
            map["piwikSpm"] = piwikSpm!!
            ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/old/orderConfirm")
                    .withObject("param", map)
                    .navigation()
        }
    }
}
