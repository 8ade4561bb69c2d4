/*
 * Creates the method channel on a registrar's messenger with itself as the call handler. It then
 * logs each incoming call's method name and arguments and passes the call unchanged to the
 * FlutterCallHandler container, which is the hosting activity or fragment.
 */
package com.qualador.commonlib.flutter

import com.qualador.httplib.utils.LogUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/**
 * 通用的CallHandler
 */
class FlutterMessageHandler(private var container: FlutterCallHandler) : MethodChannel.MethodCallHandler {

    fun createChannel(registrar: PluginRegistry.Registrar): MethodChannel {

        val channel = MethodChannel(registrar.messenger(), "com.enjoyChanging/flutterMessage")
        channel.setMethodCallHandler(this)
        return channel
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LogUtils.info("方法名= ${call.method} 参数= ${call.arguments?.toString()}")
        container.onMethodCall(call, result)
    }
}
