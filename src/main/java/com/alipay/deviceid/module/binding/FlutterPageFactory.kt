/*
 * Maps a Flutter route path to the method handler that serves that page. Both HandlerFactory
 * overrides always return an EmptyMethodHandler. Concrete handlers come only from
 * createPageWithParams, which merges the optional map into params and then picks a handler by
 * exact path match. The factory is used as one shared instance reached through instance.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.BaseFlutterFragment
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.flutter.HandlerFactory
import com.qualador.commonlib.utils.ToastUtils
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity

class FlutterPageFactory : HandlerFactory {
    /**
     * Single shared instance, created by the nested InstanceHolder object.
     */
    companion object {
        val instance: FlutterPageFactory = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance: FlutterPageFactory = FlutterPageFactory()
    }

    override fun createHandler(
        activity: BaseFlutterFragment,
        path: String,
        map: HashMap<String, String>?
    ): FlutterMethodHandler {
        return EmptyMethodHandler()
    }

    override fun createHandler(
        activity: FlutterContainerBaseActivity,
        path: String,
        map: HashMap<String, String>?
    ): FlutterMethodHandler {
        return EmptyMethodHandler()
    }

    fun createPageWithParams(
        activity: FlutterContainerBaseActivity,
        path: String,
        params: HashMap<String, String>,
        map: HashMap<String, String>?
    ): FlutterMethodHandler {
        // Default result, kept when the activity is not a FlutterContainerActivity or when the
        // path matches no branch.
        var methodHandler: FlutterMethodHandler = EmptyMethodHandler()
        if (activity is FlutterContainerActivity) {
            if (map != null) {
                // Entries from map overwrite keys already in params, and params itself is mutated,
                // so the caller sees the merge. For example, params {tradeNo=A} plus map
                // {tradeNo=B} gives tradeNo=B.
                params.putAll(map)
            }
            methodHandler = when {
                // TextUtils.equals is an exact, case-sensitive comparison, so a path such as
                // "Product/sku" falls through to the else branch.
                TextUtils.equals("product/sku", path) -> {
                    ProductDetailHandler(activity, params)
                }
                TextUtils.equals("order/payResult", path) -> {
                    OrderPayResultHandler(activity, params)
                }
                TextUtils.equals("contract/reletContract", path) -> {
                    ReletMethodHandler(activity, params)
                }
                TextUtils.equals("repayment/record", path) -> {
                    RepaymentMethodHandler(activity, params)
                }
                TextUtils.equals("common/callPhone", path) -> {
                    CallPhoneHandler(activity, params)
                }
                else -> {
                    // An unmatched path shows a toast and keeps the empty handler.
                    ToastUtils.showMessage("路由出错！")
                    methodHandler
                }
            }
        }
        return methodHandler
    }
}
