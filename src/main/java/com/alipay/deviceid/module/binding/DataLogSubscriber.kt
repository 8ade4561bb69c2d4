/*
 * Ends a chain whose reply was already sent elsewhere: success only logs the data, and failure
 * goes to the shared error handler.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.utils.LogUtils
import com.alibaba.fastjson.JSONObject

internal class DataLogSubscriber : ApiSubscriber<JSONObject>() {
    override fun onSuccess(data: JSONObject?) {
        LogUtils.log("data->$data")
    }

    override fun onFailure(e: Throwable?) {
        ErrorHandler.handleError(e)
    }
}
