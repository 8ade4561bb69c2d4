/*
 * Holds a notification code, which defaults to -10000000 until set, together with arbitrary data.
 */
package com.alipay.deviceid.module.binding

class NotifyMsgEntity {
    var code = -10000000

    var data: Any? = null

    override fun toString(): String {
        return "NotifyMsgEntity(code=$code, data=$data)"
    }
}
