/*
 * Terminal subscriber used by NetRequestHelper. A non-null response is only logged, and a non-null
 * failure goes to ErrorHandler.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.basebean.BaseRespose
import com.qualador.httplib.utils.LogUtils

class LoggingSubscriber : ApiSubscriber<BaseRespose<*>?>() {
    override fun onSuccess(respose: BaseRespose<*>?) {
        respose?.also {
            LogUtils.log("data2flutter->" + respose)
        }
    }

    override fun onFailure(e: Throwable?) {
        e?.let { ErrorHandler.handleError(e) }
    }
}
