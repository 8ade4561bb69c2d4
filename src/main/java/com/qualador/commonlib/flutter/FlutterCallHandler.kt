/*
 * Receiver to which FlutterMessageHandler forwards every Flutter method call.
 */
package com.qualador.commonlib.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface FlutterCallHandler {
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result)
}
