/*
 * Reports whether the one-key login page opened, with a code and message on failure.
 */
package com.alipay.deviceid.module.binding

interface OneKeyLoginCallback {
    fun onSuccess()
    fun onFailure(code: Int, result: String)
}
