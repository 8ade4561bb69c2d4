/*
 * Retrofit declarations for product endpoints. GET calls send arguments as query parameters and
 * POST calls send them as form fields. Every call returns an RxJava Observable that makes no
 * request until subscribed.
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
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ProductService {
    /**
     * 获取商品属性信息
     */
    @GET("/v2c/v3/product/property")
    fun getProductProperty(@Query("product_id") product_id: String,
                           @Query("rent_id") rent_id: String?,
                           @Query("schedule_id") schedule_id: String?): Observable<Response<JsonObject>>

    /**
     * 获取库存信息
     */
    @FormUrlEncoded
    @POST("/v4/product/stock")
    fun getStock(@Field("product_id") product_id: String,
                 @Field("sku_id") sku_id: String?): Observable<BaseRespose<ArrayList<CheckStockInfo?>>>

    /**
     * contract_product_id is sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("/trade/v2/getReplacementStatus")
    fun getReplacementStatus(@Field("contract_product_id") contract_product_id: Int,
                             @Field("old_trade_no") old_trade_no: String): Observable<BaseRespose<JSONObject>>

    /**
     * 获取秒杀状态信息
     */
    @GET("/get/second/kill/status")
    fun getSeckillStatus(@Query("schedule_id") schedule_id: String,
                         @Query("rent_id") rent_id: Int): Observable<BaseRespose<SeckillStatus>>


    /**
     * 获取归属地信息
     */
    @GET("/mobile/location")
    fun getLocation(@Query("flow_code") flow_code: String): Observable<BaseRespose<Attribution>>

}
