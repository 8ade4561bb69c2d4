/*
 * Declares the Retrofit endpoints for reading, listing and saving addresses. Each method returns
 * an RxJava 1 Observable that wraps its payload in BaseRespose, and the request is sent only when
 * something subscribes. Callers in this package unwrap the payload with ApiTransformers.unwrapData
 * before subscribing.
 */
package com.alipay.deviceid.module.binding

import chihane.jdaddressselector.model.AdrItem
import com.qualador.httplib.basebean.BaseRespose
import com.lorrotix.address.model.ReturnAddress
import com.lorrotix.address.model.ReturnAddressInfo
import com.lorrotix.address.model.SubmitInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface AddressApi {
    @GET("/user/getUserAddress")
    fun getUserAddress(@Query("type") type: String?): Observable<BaseRespose<ReturnAddress>>

    @FormUrlEncoded
    @POST("/trade/v2/getUserDeliveryAddress")
    fun getDeliveryAddress(@Field("store_code") storeCode: String, @Field("type") type: String?): Observable<BaseRespose<ReturnAddressInfo>>

    /**
     * The form body is exactly the caller's map, with no fields added here, so the keys must match
     * the server's field names.
     */
    @FormUrlEncoded
    @POST("/user/saveUserDeliveryAddress")
    fun saveDeliveryAddress(@FieldMap map: MutableMap<String, String>): Observable<BaseRespose<SubmitInfo>>

    /**
     * AddressDataSource uses this one endpoint for every level of its picker, because parent_code
     * alone selects whose children come back.
     */
    @Headers("cacheTime:21600")
    @GET("/v2c/common/getAddress")
    fun getAddressList(@Query("parent_code") parentCode: String,
                 @Query("type") type: String?,
                 @Query("biz_type") bizType: String?): Observable<BaseRespose<ArrayList<AdrItem>>>
}
