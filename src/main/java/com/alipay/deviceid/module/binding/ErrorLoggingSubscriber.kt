/*
 * Base subscriber that sends each non-null failure to ErrorHandler; subclasses supply the success
 * handling.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.ErrorHandler

abstract class ErrorLoggingSubscriber<T> : ApiSubscriber<T>() {
    override fun onFailure(e: Throwable?) {
        e?.let { ErrorHandler.handleError(e) }
    }
}
