package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import io.flutter.plugin.common.MethodChannel

/**
 * Adds sku_id to the response's "data" object, then returns the whole JSON to Flutter as a string.
 * Errors go to ErrorHandler, and result gets an error reply, as does a success with no body.
 */
class SkuIdObserver(private val skuId: String?, private val result: MethodChannel.Result?) : ApiSubscriber<JsonObject>() {

    override fun onSuccess(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            val data = jsonObject["data"]
            if (data != null && data.isJsonObject) {
                data.asJsonObject.addProperty("sku_id", skuId)
            }
            result?.success(jsonObject.toString())
        } else {
            result?.error("ERROR", "返回为null", null)
        }
        LogUtils.info("data->$jsonObject")
    }

    override fun onFailure(throwable: Throwable?) {
        ErrorHandler.handleError(throwable)
        result?.error("ERROR", throwable?.message, null)
    }
}
