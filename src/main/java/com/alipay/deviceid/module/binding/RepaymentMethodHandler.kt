/*
 * Answers the Flutter method repayment/getRecordData with the payment history of the contract
 * whose number the host put in hostParams, after CommonMethodHandler has had the first try. The
 * raw body is composed with flutterResponseForActivity together with the channel result.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import okhttp3.ResponseBody

class RepaymentMethodHandler(
    private val hostActivity: FlutterContainerActivity,
    private var hostParams: HashMap<String, String>
) :
    CommonMethodHandler(hostActivity, hostParams) {

    /**
     * Returns true only for repayment/getRecordData; an unmatched name shows a toast and returns
     * false.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            if (isMethod("repayment/getRecordData", call)) {
                queryPaymentHistory(result)
                return true
            }
            ToastUtils.showMessage("没有找到对应 Method")
        }
        return false
    }


    /**
     * Ignores the call's arguments; without a non-empty contractNo no request is sent and result
     * stays unanswered, and a null result throws at result!!.
     */
    private fun queryPaymentHistory(result: MethodChannel.Result?) {
        if (hostParams.containsKey("contractNo")) {
            val contractNo = hostParams["contractNo"]
            if (StringUtils.isNotEmpty(contractNo)) {
                val observable =
                    ApiServiceProvider.getService().getPaymentHistory(contractNo!!)
                observable.compose(
                    ApiTransformers.flutterResponseForActivity(
                        hostActivity as RxAppCompatActivity,
                        result!!
                    )
                )
                    .subscribe(LoggingSubscriber())
            }
        }
    }
}
