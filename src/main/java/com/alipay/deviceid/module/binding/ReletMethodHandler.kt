/*
 * Serves a Flutter screen's lease-renewal method-channel calls and gives CommonMethodHandler the
 * first chance at each call. Details and result lookups go straight to the API, while a create
 * request first shows a two-button confirmation dialog and submits only on the confirm button. The
 * trade number comes from hostParams, supplied at construction, and rent_day or relet_no comes
 * from the call arguments. Each request's raw ResponseBody is composed with
 * flutterResponseForActivity, which is handed the channel result. When a required value is missing
 * or fails StringUtils.isNotEmpty, no request is sent and the result is never answered.
 */
package com.alipay.deviceid.module.binding

import android.view.View
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import okhttp3.ResponseBody

class ReletMethodHandler(
    private val hostActivity: FlutterContainerActivity,
    private var hostParams: HashMap<String, String>
) :
    CommonMethodHandler(hostActivity, hostParams) {

    /**
     * Returns true only when one of the three method names below matches.
     */
    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            if (isMethod("Relet/getReletDetails", call)) {
                queryReletDetails(call, result)
                return true
            }
            if (isMethod("Relet/createRelet", call)) {
                showReletConfirmDialog(call, result)
                return true
            }
            if (isMethod("Relet/getReletResult", call)) {
                queryReletResult(call, result)
                return true
            }
            // Reached when neither the parent nor any name here matched; the call still returns
            // false.
            ToastUtils.showMessage("没有找到对应 Method")
        }
        return false
    }

    /**
     * call!! throws at once for a null call, while result!! throws only after relet_no passes the
     * non-empty check.
     */
    private fun queryReletResult(call: MethodCall?, result: MethodChannel.Result?) {
        if (call!!.hasArgument("relet_no")) {
            val rentNo = call.argument<String>("relet_no")
            if (StringUtils.isNotEmpty(rentNo)) {
                val observable = ApiServiceProvider.getService().getReletResult(rentNo!!)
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

    /**
     * Reached only from the dialog's confirm button; both tradeNo and rent_day must pass the
     * non-empty check, so an empty rent_day sends nothing.
     */
    private fun submitRelet(call: MethodCall?, result: MethodChannel.Result?) {
        if (hostParams.containsKey("tradeNo")) {
            if (call!!.hasArgument("rent_day")) {
                val tradeNo = hostParams["tradeNo"]
                val reletDays = call.argument<String>("rent_day")
                if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(reletDays)) {
                    val observable = ApiServiceProvider.getService().createRelet(tradeNo!!, reletDays!!)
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

    /**
     * Unlike submitRelet, rent_day only has to be non-null: an argument of "" still sends the
     * request with an empty rent_day.
     */
    private fun queryReletDetails(call: MethodCall?, result: MethodChannel.Result?) {
        if (hostParams.containsKey("tradeNo")) {
            if (call!!.hasArgument("rent_day")) {
                val tradeNo = hostParams["tradeNo"]
                val reletDays = call.argument<String>("rent_day")
                if (StringUtils.isNotEmpty(tradeNo) && reletDays != null) {
                    val observable = ApiServiceProvider.getService().getReletDetails(tradeNo!!, reletDays)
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

    /**
     * alertContent becomes the dialog message; it is null when call is null or the argument is
     * absent, and it is passed on as is.
     */
    private fun showReletConfirmDialog(call: MethodCall?, result: MethodChannel.Result?) {
        val reletOutput = call?.argument<String>("alertContent")
        DialogUtils.showTwoButtonDialog(
            hostActivity, "续租确认", reletOutput, "确认续租",
            "暂不续租", object : OnClickListener {
                override fun onClick(dialog: DialogPlus, view: View) {
                    // Only tv_ok and tv_cancel react; a tap on any other view leaves the dialog
                    // open.
                    when (view.id) {
                        R.id.tv_ok -> {
                            // The submit starts before the dialog is dismissed and uses the call
                            // and result captured when the dialog was built.
                            submitRelet(call, result)
                            dialog.dismiss()
                        }
                        R.id.tv_cancel -> {
                            dialog.dismiss()
                        }
                    }
                }
            }
        ).show()
    }
}
