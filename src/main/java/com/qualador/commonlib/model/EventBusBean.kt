/*
 * Mutable holder pairing an event string with an untyped, nullable payload.
 */
package com.qualador.commonlib.model

class EventBusBean {
    var event = ""
    var data: Any? = null
    override fun toString(): String {
        return "EventBusBean(event='$event', data=$data)"
    }
}
