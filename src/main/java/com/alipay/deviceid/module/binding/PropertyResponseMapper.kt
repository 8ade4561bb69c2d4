/*
 * Unwraps a raw Retrofit response for the short property chain. On HTTP success it first stores
 * the server time from the response into the shared LongRef, then emits the body. An unsuccessful
 * status errors with its code and message, and a null response errors with code 500.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.ApiException
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

internal class PropertyResponseMapper(private val timestampRef: Ref.LongRef) : Func1<Response<JsonObject>, Observable<JsonObject>> {
    override fun call(response: Response<JsonObject>?): Observable<JsonObject> {
        val result: Observable<JsonObject>
        if (response != null) {
            if (response.isSuccessful) {
                timestampRef.element = TimeUtils.getServerTimeSeconds(response)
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
