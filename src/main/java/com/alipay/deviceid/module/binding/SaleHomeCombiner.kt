/*
 * Merges three responses into the first one. The message count and sale list are written into the
 * first response's data object, and that same response is returned instead of a new one.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.UserPrefs
import com.qualador.httplib.basebean.BaseRespose
import com.google.gson.JsonObject
import rx.functions.Func3

class SaleHomeCombiner : Func3<BaseRespose<JsonObject>, BaseRespose<JsonObject>, BaseRespose<JsonObject>, BaseRespose<JsonObject>> {
    override fun call(
        r1: BaseRespose<JsonObject>?,
        r2: BaseRespose<JsonObject>?,
        r3: BaseRespose<JsonObject>?
    ): BaseRespose<JsonObject> {
        r1?.let {
            val data=it.data
            // Signed-out users always get "0". A missing r3, data or "count" gives a null count,
            // which Gson stores as JSON null.
            val count = if(UserPrefs.hasUserIdV2()) {
                r3?.data?.get("count")?.asString
            }else{
                "0"
            }
            data.addProperty("messageCount", count)
            data.addProperty("now_timestamp", it.serviceTime / 1000)
            val saleList = if (r2 == null) JsonObject() else r2.data
            data.add("saleList", saleList)
            return it
        }
        return BaseRespose()
    }

}
