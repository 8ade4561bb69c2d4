/*
 * Turns a wrapped API reply into a stream of its data. A successful reply emits its data, a failed
 * reply errors with its own code and message, and a null reply errors with code 500.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.ApiException
import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import rx.Observable
import rx.functions.Func1

internal object BaseResponseUnwrapper : Func1<BaseRespose<JSONObject>, Observable<JSONObject>> {
    override fun call(response: BaseRespose<JSONObject>?): Observable<JSONObject> {
        val result: Observable<JSONObject>
        if (response != null) {
            if (response.success()) {
                result = Observable.just(response.data)
            } else {
                result = Observable.error(ApiException(response.code, response.msg))
            }
        } else {
            result = Observable.error(ApiException(500, "返回为null"))
        }

        return result
    }
}
