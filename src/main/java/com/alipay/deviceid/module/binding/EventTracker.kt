package com.alipay.deviceid.module.binding

import org.json.JSONObject

/**
 * Named events with their properties, recorded through the common tracker: the event name is the
 * category and the properties go along as JSON text.
 */
object EventTracker {

    fun track(event: String, properties: JSONObject) {
        com.qualador.commonlib.utils.EventTracker.trackEvent(event, "track", properties.toString())
    }
}
