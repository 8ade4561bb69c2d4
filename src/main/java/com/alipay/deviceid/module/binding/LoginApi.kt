/*
 * Declares the Retrofit endpoints of the login flow: phone binding and registration, SMS code
 * checks, WeChat login and binding queries, device config and the Alipay authorization URL. Each
 * returns an RxJava 1 Observable of a BaseRespose envelope. Endpoints that answer with JSONObject
 * leave parsing of the payload to the caller.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import com.lorrotix.loginflow.model.LoginModel
import com.lorrotix.loginflow.model.WechatLoginInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface LoginApi{

    /**
     * Form fields are exactly the entries of the map that BindPhoneViewModel receives from its
     * caller.
     */
    @POST("/verifyAndBindPhone")
    @FormUrlEncoded
    fun verifyAndBindPhone(@FieldMap params: Map<String, String>): Observable<BaseRespose<LoginModel>>

    @GET("/getAlipayuseridBindInfo")
    fun getAlipayUserIdBindInfo(@QueryMap params: Map<String, String>): Observable<BaseRespose<LoginModel>>


    @GET("/getDeviceConfigInfo")
    fun getDeviceConfigInfo(): Observable<BaseRespose<JSONObject>>

    /**
     * Because this is a GET, every map entry travels as a query parameter. SmsLoginViewModel and
     * WechatBindViewModel both call it and set the purpose through the type entry.
     */
    @GET("/registerPhoneAccount")
    fun registerPhoneAccount(@QueryMap params: Map<String, String>            ):Observable<BaseRespose<LoginModel>>


    /**
     * Unlike the map-based calls, all three fields are fixed and none may be null.
     */
    @POST("/common/verifySmsCode")
    @FormUrlEncoded
    fun verifySmsCodeForLogin(
            @Field("phone") phone: String,
            @Field("sms_code") smsCode: String,
            @Field("type") type: String): Observable<BaseRespose<JSONObject>>



    @POST("/user/wechat-login")
    @FormUrlEncoded
    fun wechatLogin(
            @Field("wechat_login_code") wechatLoginCode: String,
            @Field("page") page: String): Observable<BaseRespose<WechatLoginInfo>>



    @GET("/user/wechat-bind")
    fun checkWechatBind(@Query("wechat_unionid") wechatUnionid: String): Observable<BaseRespose<JSONObject>>

    @GET("/user/wechat-bind-query")
    fun queryWechatBind(): Observable<BaseRespose<JSONObject>>


    /**
     * type is an Int and is sent as its decimal text alongside the callback URL.
     */
    @FormUrlEncoded
    @POST("/app/getAlipayAuthUrl")
        fun getAlipayAuthUrl(@Field("type") type: Int,
                         @Field("callback_url") callbackUrl: String): Observable<BaseRespose<JSONObject>>



}
