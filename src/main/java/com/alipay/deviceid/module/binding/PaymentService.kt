/*
 * Retrofit declarations for the payment endpoints. Each is a form-encoded POST returning an RxJava
 * Observable of the common response wrapper.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.bean.PaymentRespose
import com.qualador.httplib.basebean.BaseRespose
import com.lorrotix.pay.entity.PayPageInfo
import com.lorrotix.pay.entity.PayTypeInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface PaymentService {

    @FormUrlEncoded
    @POST("/cash/pay")
    fun getPayTypes(@FieldMap fieldMap: Map<String, String?>): Observable<BaseRespose<PayTypeInfo>>

    /**
     * submitPayment and createPayment post to the same path. They differ in the fields sent and in
     * the payload type, and Retrofit decodes each reply according to the declared return type.
     */
    @FormUrlEncoded
    @POST("/gateway")
    fun submitPayment(@FieldMap fieldMap: Map<String, String?>): Observable<BaseRespose<PaymentRespose<PayTypeInfo>>>

    @FormUrlEncoded
    @POST("/gateway")
    fun createPayment(@Field("cashNo") cashNo: String,
                      @Field("method") method: String,
                      @Field("appId") appId: String,
                      @Field("version") version: String): Observable<BaseRespose<PaymentRespose<PayPageInfo>>>
}
