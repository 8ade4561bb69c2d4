/*
 * Flutter method handler that starts a customer chat through UdeskChatLauncher on every call it
 * receives, whatever the method, and reports the call as not handled.
 */
package com.alipay.deviceid.module.binding

import android.annotation.SuppressLint
import com.qualador.commonlib.utils.UdeskChatLauncher
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CallPhoneHandler(activity: FlutterContainerActivity, params: HashMap<String, String>) : CommonMethodHandler(activity, params) {
    private var pageParams: HashMap<String, String> = params

    @SuppressLint("MissingPermission")
    override fun handleMethodCall(
        methodCall: MethodCall?,
        result: MethodChannel.Result?
    ): Boolean {

        // Runs for any method name; methodCall and result are never read or answered.
        UdeskChatLauncher.startChat()
        return false
    }
}
