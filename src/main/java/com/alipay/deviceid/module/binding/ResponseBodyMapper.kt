/*
 * Unwraps a raw Retrofit response. A successful HTTP status emits the body, other statuses error
 * with their status code and message, and a null response errors with code 500.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.ApiException
import com.google.gson.JsonObject
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

internal object ResponseBodyMapper : Func1<Response<JsonObject>, Observable<JsonObject>> {
    override fun call(response: Response<JsonObject>?): Observable<JsonObject> {
        val result: Observable<JsonObject>
        if (response != null) {
            if (response.isSuccessful) {
                result = Observable.just(response.body())
            } else {
                result = Observable.error(ApiException(response.code(), response.message()))
            }
        } else {
            result = Observable.error(ApiException(500, "返回为null"))
        }

        return result
    }
}
