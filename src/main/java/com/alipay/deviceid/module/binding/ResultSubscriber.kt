/*
 * Ends a chain by answering Flutter. Success sends the data's JSON text to the result and logs it.
 * Failure goes to the shared error handler first.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import io.flutter.plugin.common.MethodChannel

internal class ResultSubscriber constructor(private val result: MethodChannel.Result?) : ApiSubscriber<JsonObject>() {
    override fun onSuccess(data: JsonObject?) {
        if (result != null) {
            // A null data is sent as the text "null", because toString is called on a nullable
            // receiver.
            result.success(data.toString())
        }

        LogUtils.log("data->$data")
    }

    /**
     * On failure, result gets an error reply.
     */
    override fun onFailure(e: Throwable?) {
        ErrorHandler.handleError(e)
        result?.error("ERROR", e?.message, null)
    }
}
