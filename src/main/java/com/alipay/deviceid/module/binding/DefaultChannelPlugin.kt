/*
 * Offers each Flutter method call to CommonMethodHandler first and shows a "method not found"
 * toast when the base handler reports it did not handle it; the result is false in every case.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.utils.ToastUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

class DefaultChannelPlugin(
    private val act: FlutterContainerBaseActivity,
    private val arguments: HashMap<String, String>?
) :
    CommonMethodHandler(act, arguments) {

    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            ToastUtils.showMessage("没有找到对应 Method")
        }
        return false
    }

}
