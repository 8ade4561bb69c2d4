/*
 * Implements the product detail presenter type by forwarding each query to the auth service from
 * AuthApiHolder. Each Observable is returned unchanged, so callers apply their own transformers
 * and subscribe. release does nothing because no subscription or state is kept here.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.lorrotix.orderflow.mvp.model.entity.product.Attribution
import com.lorrotix.orderflow.mvp.model.entity.product.CheckStockInfo
import com.lorrotix.orderflow.mvp.model.entity.product.SeckillStatus
import java.util.ArrayList
import retrofit2.Response
import rx.Observable

class ProductRepository : ProductDetailContract.ProductDetailPresenter {

    override fun release() {
    }

    /**
     * 获取商品属性信息
     */
    fun getProductProperty(product_id: String, rent_id: String?, schedule_id: String?): Observable<Response<JsonObject>> {
        // Returns the raw Retrofit Response of a Gson JsonObject instead of the common wrapper, so
        // callers see the HTTP status and parse the body themselves.
        return AuthApiHolder.getAuthService().getProductProperty(product_id, rent_id, schedule_id)
    }

    /**
     * 获取库存信息
     */
    fun getStock(product_id: String, sku_id: String?): Observable<BaseRespose<ArrayList<CheckStockInfo?>>> {
        return AuthApiHolder.getAuthService().getStock(product_id, sku_id)
    }

    /**
     * The contract product id and old trade number are passed through unchanged; the reply is an
     * untyped fastjson object.
     */
    fun getReplacementStatus(contract_product_id: Int, old_trade_no: String): Observable<BaseRespose<JSONObject>> {
        return AuthApiHolder.getAuthService().getReplacementStatus(contract_product_id, old_trade_no)
    }

    /**
     * 获取秒杀状态信息
     */
    fun getSeckillStatus(schedule_id: String, rent_id: Int): Observable<BaseRespose<SeckillStatus>> {
        return AuthApiHolder.getAuthService().getSeckillStatus(schedule_id, rent_id)
    }

    /**
     * 获取归属地信息
     */
    fun getLocation(flow_code: String): Observable<BaseRespose<Attribution>> {
        return AuthApiHolder.getAuthService().getLocation(flow_code)
    }

}
