/*
 * Turns a BaseRespose into an Observable of its JSONObject data. DemoPresenter uses it in flatMap,
 * so failed or missing responses arrive at onFailure as errors rather than as values.
 */
package com.lorrotix.shortrent.besiness

import com.qualador.commonlib.network.ApiException
import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import rx.Observable
import rx.functions.Func1

internal object ResponseUnwrapper : Func1<BaseRespose<JSONObject>?, Observable<JSONObject>> {

override fun call(jsonRespose: BaseRespose<JSONObject>?): Observable<JSONObject> {
    return unwrapResponse(jsonRespose)
}

/**
 * There are three outcomes: a null response gives ApiException with code 500, a response whose
 * success() is true emits its data once, and any other response gives ApiException carrying its
 * own code and msg.
 */
fun unwrapResponse(jsonRespose: BaseRespose<JSONObject>?): Observable<JSONObject> {
    if (jsonRespose != null) {
        return if (jsonRespose.success()) {
            Observable.just(jsonRespose.data)
        } else Observable.error<JSONObject>(ApiException(jsonRespose.code, jsonRespose.msg))
    }
    return Observable.error<JSONObject>(ApiException(500, "返回为null"))
}
}
