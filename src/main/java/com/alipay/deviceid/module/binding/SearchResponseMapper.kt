/*
 * Used with flatMap to turn a Retrofit Response into its body: a 2xx status emits body(), any
 * other status errors with an ApiException holding the HTTP code and message, and a null response
 * errors with code 500.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.ApiException
import com.google.gson.JsonObject
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

object SearchResponseMapper : Func1<Response<JsonObject>, Observable<JsonObject>> {
    override fun call(jsonObjectResponse: Response<JsonObject>?): Observable<JsonObject> {
        return unwrapResponse(jsonObjectResponse)
    }

    fun unwrapResponse(responseObservable: Response<JsonObject>?): Observable<JsonObject> {
        return if (responseObservable != null) {
            if (responseObservable.isSuccessful) {
                Observable.just(responseObservable.body())
            } else {
                Observable.error(ApiException(responseObservable.code(), responseObservable.message()))
            }
        } else {
            Observable.error(ApiException(500, "返回为null"))
        }
    }
}
