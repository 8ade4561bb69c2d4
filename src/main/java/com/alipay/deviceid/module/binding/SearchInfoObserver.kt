package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import io.flutter.plugin.common.MethodChannel

/**
 * Adds the search text and hint to the response's "data" object, then returns the whole JSON to
 * Flutter as a string. A success with no body gets an error reply.
 */
class SearchInfoObserver(private val search: String?, private val searchHint: String?, private val result: MethodChannel.Result?) : ApiSubscriber<JsonObject>() {

    override fun onSuccess(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            val data = jsonObject["data"]
            if (data != null && data.isJsonObject) {
                val dataJson = data.asJsonObject
                dataJson.addProperty("search", search)
                dataJson.addProperty("searchHint", searchHint)
            }
            result?.success(jsonObject.toString())
        } else {
            result?.error("SEARCH_INFO_ERROR", "返回为null", null)
        }
        LogUtils.info("data->$jsonObject")
    }

    /**
     * Errors go to ErrorHandler, and result gets an error reply.
     */
    override fun onFailure(throwable: Throwable?) {
        ErrorHandler.handleError(throwable)
        result?.error("SEARCH_INFO_ERROR", throwable?.message, null)
    }
}
