/*
 * Passes a wrapped reply through unchanged after sending it to the Flutter result as fastjson
 * text. The send happens before any success check, so failed replies also reach Flutter.
 */
package com.alipay.deviceid.module.binding

import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import io.flutter.plugin.common.MethodChannel
import rx.functions.Func1

internal class ResponseForwarder(private val result: MethodChannel.Result?) : Func1<BaseRespose<JSONObject>, BaseRespose<JSONObject>> {
    override fun call(o: BaseRespose<JSONObject>?): BaseRespose<JSONObject>? {
        if (result != null) {
            result.success(JSONObject.toJSONString(o))
        }
        return o
    }
}
