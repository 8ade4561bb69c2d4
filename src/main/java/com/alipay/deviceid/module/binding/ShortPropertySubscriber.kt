/*
 * Answers the short property request to Flutter. On success it edits the reply's data object in
 * place: it adds the page's secondKillStock, parsed as a JSON array, when that string is
 * non-empty. It also adds the server time held in the shared LongRef as nowTimesp. It then sends
 * the whole reply as text, and a null reply is only logged.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.JsonUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.httplib.utils.LogUtils
import com.google.gson.JsonObject
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

internal class ShortPropertySubscriber(private val secondKillStock: String?,
                                       private val timestampRef: Ref.LongRef,
                                       private val result: MethodChannel.Result?) : ApiSubscriber<JsonObject>() {
    override fun onSuccess(data: JsonObject?) {
        if (data != null) {
            // The additions are made on the nested data object, so Flutter finds them inside the
            // same text as the server fields.
            val dataNode = data.get("data").asJsonObject
            if (StringUtils.isNotEmpty(secondKillStock)) {
                dataNode.add("secondKillStock", JsonUtils.parseJsonArray(secondKillStock))
            }
            dataNode.addProperty("nowTimesp", timestampRef.element)

            if (result != null) {
                result.success(data.toString())
            }
        }

        LogUtils.log("data->$data")
    }

    /**
     * Failures are handled here and answered to Flutter as an error.
     */
    override fun onFailure(e: Throwable?) {
        ErrorHandler.handleError(e)
        result?.error("ERROR", e?.message, null)
    }
}
