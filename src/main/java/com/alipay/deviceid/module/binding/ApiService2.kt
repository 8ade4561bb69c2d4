/*
 * Declares the Retrofit endpoints used by the network code in this package, each returning an
 * RxJava 1 Observable. Fixed-path methods wrap their payload in BaseRespose. getUrl and postUrl
 * instead take the URL at call time and return the raw ResponseBody, which is how NetRequestHelper
 * forwards arbitrary Flutter requests.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.model.UsdkData
import com.qualador.commonlib.model.UserInfo
import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import rx.Observable

interface ApiService2 {
    @GET("/user/getUserInfo")
    fun getUserInfo(): Observable<BaseRespose<UserInfo>>

    /**
     * The header declares a JSON body, so the JSONObject is sent as JSON rather than as form
     * fields.
     */
    @Headers("Content-Type:application/json")
    @POST("/risk/data/UploadUserDeviceInfo")
    fun uploadDeviceInfo(@Body deviceInfo: JSONObject): Observable<BaseRespose<Boolean>>

    @GET("/common/getImageCode")
    @JvmSuppressWildcards
    fun getImageCode(@Query("phone") phone: String, @Query("type") type: String): Observable<BaseRespose<JSONObject>>


    @GET("/common/getSmsCode")
    @JvmSuppressWildcards
    fun getSmsCode(@Query("phone") phone: String, @Query("type") type: String, @Query("image_code") image_code: String): Observable<BaseRespose<JSONObject>>


    @GET
    @JvmSuppressWildcards
    fun getUrl(@Url url: String, @QueryMap map: Map<String, Any>?): Observable<ResponseBody>


    /**
     * Form-encoded counterpart of getUrl: the map entries become form fields in the POST body.
     */
    @FormUrlEncoded
    @POST
    @JvmSuppressWildcards
    fun postUrl(@Url url: String, @FieldMap map: Map<String, Any>?): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/user-subscribe")
    fun subscribeUser(@FieldMap map: Map<String, String>): Observable<BaseRespose<Boolean>>

    @FormUrlEncoded
    @POST("/app/home/getList")
    fun getHomeList(@FieldMap map: Map<String, String>): Observable<BaseRespose<Any>>

    @FormUrlEncoded
    @POST("/identity-ant-realperson-certify")
    fun realPersonCertify(@FieldMap map: Map<String, String>): Observable<BaseRespose<JSONObject>>


    @GET("/user/uDesk/info")
    fun getUdeskInfo(): Observable<BaseRespose<UsdkData>>

    @FormUrlEncoded
    @POST("/common/upload")
    fun uploadFile(@Field("file") file:String): Observable<BaseRespose<JSONObject>>


}
