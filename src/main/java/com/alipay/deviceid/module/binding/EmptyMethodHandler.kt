/*
 * Implements FlutterMethodHandler with no behaviour: it ignores event-bus events and returns
 * false, so the caller treats every method call as unhandled.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.model.EventBusBean

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EmptyMethodHandler :FlutterMethodHandler{
    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {

    }

    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        return false
    }

}
