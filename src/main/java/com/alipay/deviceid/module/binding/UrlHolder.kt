/*
 * Hands out the base address of the wrapped source, reading it anew each time.
 */
package com.alipay.deviceid.module.binding

class UrlHolder(private val hostInterface: BaseUrlSource) {
    val baseUrl: String
        get() = hostInterface.baseUrl
}
