/*
 * Declares the Retrofit HTTP endpoints for product info, stock, ordering, returns, pickup booking,
 * renewal, payment history, cancellation and coupons. Each returns an RxJava 1 Observable that
 * sends its request when subscribed. Three reply shapes appear: Response<JsonObject> keeps the
 * HTTP status with a Gson tree, BaseRespose<T> has the body converted into a typed wrapper, and
 * ResponseBody hands over the raw body for the caller to parse. @FormUrlEncoded POST methods send
 * @Field and @FieldMap values as a form body, while GET methods put theirs in the query string.
 * Every path starts with "/", so Retrofit resolves it from the host root of the base URL.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.lorrotix.commonservice.model.ReturnPriceItemInfo
import com.lorrotix.shortrent.model.applyreturn.ChangePickDate
import com.lorrotix.shortrent.model.applyreturn.MailingDetails
import com.lorrotix.shortrent.model.applyreturn.PickDetails
import com.lorrotix.shortrent.model.giveback.PickDateInfo
import com.lorrotix.shortrent.model.giveback.ReturnCostDetailInfo
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo
import com.lorrotix.shortrent.model.product.CheckStockInfo
import com.lorrotix.shortrent.model.product.CouponResult
import com.lorrotix.shortrent.model.product.ProductScene
import com.lorrotix.shortrent.model.product.ProductSceneData
import com.lorrotix.shortrent.model.product.ProductSceneTag
import com.lorrotix.shortrent.model.product.ReceiveCoupon
import com.lorrotix.shortrent.model.service.CancelContractResultInfo
import com.lorrotix.shortrent.model.service.CancelDetailInfo
import com.lorrotix.shortrent.model.submit.OrderApplyInfo
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo
import com.lorrotix.shortrent.model.submit.OrderCouponList
import com.lorrotix.shortrent.model.submit.OrderDetailsList
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface ApiService {
    /**
     * The Kotlin names differ from the wire names: deviceId is sent as product_id and productId as
     * rent_id, so argument position decides which value lands in which field.
     */
    @FormUrlEncoded
    @POST("/v2c/v2/product/short-info")
    fun getProductShortInfo(
        @Field("product_id") deviceId: String,
        @Field("tag") tag: Int,
        @Field("limit") limit: Int,
        @Field("rent_id") productId: String
    ): Observable<Response<JsonObject>>

    @GET("/v2c/v2/product/short-property")
    fun getProductShortProperty(
        @Query("product_id") productId: String,
        @Query("rent_id") rentId: String?,
        @Query("schedule_id") scheduleId: String?
    ): Observable<Response<JsonObject>>


    /**
     * Both ids are required and go in the query string; the reply keeps the HTTP status alongside
     * a Gson JsonObject.
     */
    @GET("/get/second/kill/status")
    fun getSecondKillStatus(
        @Query("schedule_id") scheduleId: String,
        @Query("rent_id") rentId: String
    ): Observable<Response<JsonObject>>

    /**
     * Every map entry becomes a query parameter; the subscriber gets the raw ResponseBody and must
     * read and close it.
     */
    @GET("/product/short-rent-fee")
    fun getShortRentFee(@QueryMap params: Map<String, String>): Observable<ResponseBody>


    /**
     * Map entries are form-encoded into the POST body; the wrapped payload is a Boolean.
     */
    @FormUrlEncoded
    @POST("/user-subscribe")
    fun subscribeUser(@FieldMap params: Map<String, String>): Observable<BaseRespose<Boolean>>

    @FormUrlEncoded
    @POST("/v4/product/stock")
    fun getProductStock(
        @Field("product_id") productId: String,
        @Field("sku_id") skuId: String?
    ): Observable<BaseRespose<ArrayList<CheckStockInfo>>>

    /**
     * Sent as a GET with three query values; the payload type is fastjson's JSONObject, unlike the
     * Gson JsonObject used by the Response-returning methods.
     */
    @GET("/order/v4/saveUserCheckAction")
    fun saveUserCheckAction(@Query("trade_no") tradeNo: String, @Query("status") status: String, @Query("type") type: String)
            : Observable<BaseRespose<JSONObject>>

    /**
     * The argument named subTradeNo is sent as order_no.
     */
    @FormUrlEncoded
    @POST("/order/getOrderResult")
    fun getOrderResult(@Field("order_no") subTradeNo: String): Observable<Response<JsonObject>>

    /**
     * A null page omits the page parameter from the query.
     */
    @GET("/product/sense/info")
    fun getProductSenseInfo(@Query("sense_tag_id") tag_id: String, @Query("page") page: Int?): Observable<BaseRespose<ProductSceneData>>

    /**
     * The confirmation data comes from this call and getOrderConfirmPrice, each taking its own
     * query map.
     */
    @GET("/short/order/getOrderConfirmStatic")
    fun getOrderConfirmStatic(@QueryMap map: Map<String, String>): Observable<BaseRespose<OrderConfirmInfo>>

    @GET("/short/order/getOrderConfirmPrice")
    fun getOrderConfirmPrice(@QueryMap map: Map<String, String>): Observable<BaseRespose<OrderDetailsList>>

    @GET("/product/sense/tag")
    fun getProductSenseTags(@Query("product_id") productId: String): Observable<BaseRespose<ArrayList<ProductSceneTag>>>

    /**
     * Applying for an order is a GET here, with every value carried in the query string.
     */
    @GET("/short/order/applyOrder")
    fun applyOrder(@QueryMap map: Map<String, String>): Observable<BaseRespose<OrderApplyInfo>>


    /**
     * Looks up by apply_no; the wrapped data type is nullable, so subscribers must handle a reply
     * without data.
     */
    @GET("/short/order/getOrderApplyResult")
    fun getOrderApplyResult(@Query("apply_no") sub_trade_no: String): Observable<BaseRespose<OrderApplyInfo?>>

    /**
     * tradeNo may be null, in which case trade_no is omitted.
     */
    @GET("/product/sense/recommend")
    fun getSenseRecommend(@Query("trade_no") tradeNo: String?): Observable<BaseRespose<ArrayList<ProductScene>>>

    @GET("/short/return/getReturnApplyResult")
    fun getReturnApplyResult(@Query("sub_trade_no") sub_trade_no: String): Observable<BaseRespose<ReturnDetailInfo>>

    /**
     * The argument named sub_trade_no is sent as contract_no.
     */
    @GET("/short/return/getReturnCostDetails")
    fun getReturnCostDetails(@Query("contract_no") sub_trade_no: String): Observable<BaseRespose<ReturnCostDetailInfo>>

    @FormUrlEncoded
    @POST("/short/reservation/getPickDateList")
    fun getPickDateList(@Field("source") source : String): Observable<BaseRespose<PickDateInfo>>

    @GET("/short/reservation/getPickDetails")
    fun getPickDetails(@Query("contract_no") contract_no: String): Observable<BaseRespose<PickDetails>>

    @GET("/short/reservation/getMailingDetails")
    fun getMailingDetails(@Query("contract_no") contract_no: String): Observable<BaseRespose<MailingDetails>>

    @GET("/short/reservation/cancelMailingBill")
    fun cancelMailingBill(@Query("contract_no") contract_no: String): Observable<BaseRespose<MailingDetails>>

    /**
     * Shares its path with submitChangePickDate: this GET sends the values as query parameters,
     * while the POST below sends the same three as form fields.
     */
    @GET("/short/reservation/changePickDate")
    fun queryChangePickDate(@Query("contract_no")contract_no: String,
                       @Query("source")source: String,
                       @Query("reservation_time")reservationTime: String): Observable<BaseRespose<ChangePickDate?>>

    @FormUrlEncoded
    @POST("/return_flow/v2/cancelReturnBill")
    fun cancelReturnBill(@Field("sub_trade_no") sub_trade_no: String, @Field("source")source: String): Observable<BaseRespose<JSONObject>>

    @FormUrlEncoded
    @POST("/short/reservation/changePickDate")
    fun submitChangePickDate(@Field("contract_no")contract_no: String,
                       @Field("source")source: String,
                       @Field("reservation_time")reservationTime: String): Observable<BaseRespose<JSONObject?>>

    /**
     * Returns the raw body, while getValidVacancy below, on the same schedule path prefix, returns
     * a wrapped JSONObject.
     */
    @FormUrlEncoded
    @POST("/product/vStockSchedule/getScheduleAble")
    fun getScheduleAble(@FieldMap params: Map<String, String>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/product/vStockSchedule/getValidVacancy")
    fun getValidVacancy(@FieldMap params: Map<String, String>): Observable<BaseRespose<JSONObject>>

    /**
     * The renewal calls and getPaymentHistory return raw bodies; rent_day is sent as a string, not
     * an Int.
     */
    @GET("/short/relet/createRelet")
    fun createRelet(@Query("order_no") tradeNo: String, @Query("rent_day") rentDays: String): Observable<ResponseBody>

    @GET("/short/relet/getReletResult")
    fun getReletResult(@Query("relet_no") reletNo: String): Observable<ResponseBody>

    @GET("/short/relet/getReletDetails")
    fun getReletDetails(@Query("order_no") tradeNo: String, @Query("rent_day") rentDays: String): Observable<ResponseBody>

    @GET("/contract/bill/paymentHistory")
    fun getPaymentHistory(@Query("contract_no") tradeNo: String): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("/short/cancel/getCancelResult")
    fun getCancelResult(@Field("order_no") orderNo: String, @Field("old_trade_no") oldTradeNo: String): Observable<BaseRespose<CancelContractResultInfo>>

    @GET("/short/cancel/getCancelDetail")
    fun getCancelDetail(@Query("contract_no") contractNo: String): Observable<BaseRespose<CancelDetailInfo>>

    @FormUrlEncoded
    @POST("/return_flow/v2/CreateMailReturnBill")
    fun createMailReturnBill(@FieldMap params: Map<String, String>): Observable<BaseRespose<JSONObject>>

    @FormUrlEncoded
    @POST("/short/reservation/createPickBill")
    fun createPickBill(@FieldMap params: Map<String, String>): Observable<BaseRespose<JSONObject?>>

    /**
     * Cancellation is a GET carrying the reason id and the free-text description as query
     * parameters.
     */
    @GET("/short/cancel/cancelContract")
    fun cancelContract(@Query("contract_no") orderNo: String, @Query("reason_id")reasonId: String, @Query("reason_desc")reasonDesc: String): Observable<BaseRespose<JSONObject?>>

    @GET("/return_flow/v2/getReturnPriceItem")
    fun getReturnPriceItem(@Query("trade_no") tradeNo: String, @Query("sub_trade_no")sub_trade_no: String): Observable<BaseRespose<ReturnPriceItemInfo>>

    @GET("/short/return/getReturnApplyDetails")
    fun getReturnApplyDetails(@Query("order_no") oldTradeNo: String): Observable<BaseRespose<ReturnDetailInfo>>

    @GET("/short/order/coupon/list")
    fun getOrderCouponList(@QueryMap map: Map<String, String>): Observable<BaseRespose<OrderCouponList>>

    @GET("/short/product/discount")
    fun getProductDiscount(@Query("product_id") productId : String): Observable<BaseRespose<ReceiveCoupon?>>

    /**
     * The argument named productId is sent as coupon_id.
     */
    @FormUrlEncoded
    @POST("/v3/product/getCoupon")
    fun getCoupon(@Field("coupon_id") productId: String): Observable<BaseRespose<CouponResult>>

}
