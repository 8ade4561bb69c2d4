/*
 * Carries an integer error code with a message that setMessage can replace after construction.
 */
package com.qualador.commonlib.network

import android.text.TextUtils

/**
 * 自定义异常
 */
class ApiException(val code: Int, message: String) : Exception() {
    private var msg: String = when {
        TextUtils.isEmpty(message) -> {
            ""
        }
        else -> {
            message
        }
    }

    fun setMessage(value: String) {
        this.msg = value
    }

    /**
     * Backed by msg, because the Exception superclass is constructed without a message.
     */
    override val message: String
        get() = msg

    override fun toString(): String {
        return "ApiException {" + "code='" + code + '\'' + ", message='" + msg + '\'' + '}'
    }
}
