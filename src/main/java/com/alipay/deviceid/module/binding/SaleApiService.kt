/*
 * Declares the Retrofit endpoints used by the sale, search, order and live-room screens;
 * ApiClients.getPrimaryApi() and getSecondaryApi() hand out implementations of it to the handlers
 * in this package. Each method returns an rx Observable that sends its request only when
 * subscribed. Three reply shapes appear: Response<JsonObject> keeps the HTTP status so a caller
 * such as SearchResponseMapper or VasResponseMapper can check it, ResponseBody passes the raw body
 * on to a transformer that answers Flutter, and BaseRespose<T> parses the body into the wrapper
 * type.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.lorrotix.sellflow.model.flutter.OrderApplyInfo
import com.lorrotix.sellflow.model.live.CouponDetail
import com.lorrotix.sellflow.model.live.LivePollData
import com.lorrotix.sellflow.model.live.LiveRoomDrawCoupon
import com.lorrotix.sellflow.model.live.LiveRoomInfo
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.CouponResult
import com.lorrotix.sellflow.model.product.DiscountCoupon
import com.lorrotix.sellflow.model.product.Product
import com.lorrotix.sellflow.model.product.ProductDetailsData
import com.lorrotix.sellflow.model.product.QualityDesc
import com.lorrotix.sellflow.model.product.SeckillData
import com.lorrotix.sellflow.model.product.SkuData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
import java.util.ArrayList

/**
 * Paths beginning with "/" resolve against the host root of the Retrofit base URL, while a path
 * without it, such as "sale-product/property", resolves relative to the base URL's own path.
 */
interface SaleApiService {

    /**
     * Returns the raw Response rather than a parsed wrapper, so a non-2xx status still arrives as
     * an item; SellSearchHandler turns that status into an ApiException with SearchResponseMapper.
     */
    @GET("/v2c/getSaleSearch")
    fun getSaleSearch(): Observable<Response<JsonObject>>

    /**
     * Same endpoint as saleProductList, but the body comes back unparsed; SaleSearchHandler passes
     * the Flutter call's arguments as the body and forwards the reply untouched.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/v2/saleProductList")
    fun saleProductListRaw(@Body body: Any): Observable<ResponseBody>

    @GET("/saleProductDetail")
    fun getProductDetail(@Query("product_id") productId: String): Observable<BaseRespose<ProductDetailsData>>

    @FormUrlEncoded
    @POST("/sell/order/applyOrderCancel")
    fun applyOrderCancel(@Field("order_no") orderNo: String, @Field("reason_id") reasonId: String?): Observable<ResponseBody>

    /**
     * sku_id and imei are optional in the same way: null values are not written to the form.
     */
    @FormUrlEncoded
    @POST("/v4/product/stock")
    fun getProductStock(@Field("product_id") productId: String,
                        @Field("sku_id") skuId: String?,
                        @Field("imei") imei: String?): Observable<BaseRespose<ArrayList<CheckStockInfo>>>

    /**
     * Only contract_product_id is required; each nullable field is dropped from the form when it
     * is null.
     */
    @FormUrlEncoded
    @POST("/sell/order/applyOrder")
    fun applyOrder(@Field("contract_product_id") contract_product_id: String,
                   @Field("vas_id") vas_id: String?,
                   @Field("sold_goods_id") sold_goods_id: String?,
                   @Field("use_coupon_ids") use_coupon_ids: String?,
                   @Field("use_coupon_num") use_coupon_num: String?,
                   @Field("schedule_id") schedule_id: String?): Observable<BaseRespose<OrderApplyInfo>>

    /**
     * Every entry of params becomes one form field of the same name.
     */
    @FormUrlEncoded
    @POST("/gateway")
    fun callGateway(@FieldMap params: Map<String, String>): Observable<ResponseBody>

    @GET("/v2c/getSaleHome")
    fun getSaleHome(): Observable<BaseRespose<JsonObject>>

    /**
     * Parsed variant of saleProductListRaw: the same request, with the body read into
     * BaseRespose<JsonObject>.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/v2/saleProductList")
    fun saleProductList(@Body body: Any): Observable<BaseRespose<JsonObject>>

    /**
     * 获取商品属性列表
     */
    @GET("sale-product/property")
    fun getSkuProperty(@Query("product_id") productId: String): Observable<BaseRespose<SkuData>>


    /**
     * All three fields are required. The payload type is fastjson's JSONObject, unlike the Gson
     * JsonObject used by the other methods, so callers read it with the fastjson API.
     */
    @FormUrlEncoded
    @POST("/saveSecondKillSubscribe")
    fun saveSecondKillSubscribe(@Field("schedule_id") scheduleId: String, @Field("rent_id") rent_id: String, @Field("product_type") product_type: String): Observable<BaseRespose<JSONObject>>

    @GET("/user/message/quantity")
    fun getMessageQuantity(): Observable<BaseRespose<JsonObject>>

    /**
     * rent_id, not product_id, selects the recommendations, as it does for getProductQuality.
     */
    @GET("/saleProductRecommend")
    fun getProductRecommend(@Query("rent_id") rentId: String): Observable<BaseRespose<ArrayList<Product>>>

    /**
     * 直播间单品抽奖
     */
    @GET("/anchor/broadcast-draw-coupon")
    fun drawBroadcastCoupon(@Query("broadcast_sn") broadcast_sn: String, @Query("product_id") product_id: String?, @Query("coupon_ids") coupon_ids: String?): Observable<BaseRespose<LiveRoomDrawCoupon>>

    /**
     * 品质说明查询
     */
    @GET("/saleProductQuality")
    fun getProductQuality(@Query("rent_id") rentId: String): Observable<BaseRespose<QualityDesc>>

    /**
     * 查询活动预告信息
     */
    @GET("/getProductScheduleInfo")
    fun getProductSchedule(@Query("product_id") productId: String): Observable<BaseRespose<SeckillData>>

    /**
     * 查询优惠券信息
     */
    @GET("/saleProductDiscount")
    fun getProductDiscount(@Query("product_id") productId: String): Observable<BaseRespose<DiscountCoupon>>

    /**
     * 查询优惠券信息
     */
    @FormUrlEncoded
    @POST("/v3/product/getCoupon")
    fun getCoupon(@Field("coupon_id") couponId: String?): Observable<BaseRespose<CouponResult>>

    /**
     * 查询详情
     */
    @FormUrlEncoded
    @POST("/sell/order/getOrderDetail")
    fun getOrderDetail(@Field("order_no") orderNo: String): Observable<ResponseBody>

    /**
     * 获取下单结果
     */
    @FormUrlEncoded
    @POST("/sell/order/getApplyOrderResult")
    fun getApplyOrderResult(@Field("apply_no") orderNo: String): Observable<BaseRespose<OrderApplyInfo>>

    /**
     * 查询取消订单结果
     */
    @FormUrlEncoded
    @POST("/sell/order/getOrderCancel")
    fun getOrderCancel(@Field("order_no") orderNo: String): Observable<ResponseBody>

    /**
     * 查询vas信息
     */
    @GET("/sale-product/vas")
    fun getProductVas(@Query("product_id") productId: String): Observable<Response<JsonObject>>

    /**
     * 主播直播间详情
     */
    @GET("/anchor/view-broadcast")
    fun getBroadcastInfo(@Query("broadcast_sn") rentId: String): Observable<BaseRespose<LiveRoomInfo>>

    /**
     * 直播间优惠券列表
     */
    @GET("/anchor/broadcast-coupons")
    fun getBroadcastCoupons(@Query("broadcast_sn") broadcast_sn: String): Observable<BaseRespose<ArrayList<CouponDetail>>>

    /**
     * 刷新直播间信息
     */
    @GET("/anchor/refresh-broadcast")
    fun refreshBroadcast(@Query("broadcast_sn") broadcastSn: String): Observable<BaseRespose<LivePollData>>

    /**
     * 查询热词搜索
     */
    @GET("/v2c/wordSearch")
    fun searchWord(@Query("search") search: String): Observable<ResponseBody>
}
