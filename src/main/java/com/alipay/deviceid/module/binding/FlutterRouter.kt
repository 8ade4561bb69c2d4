/*
 * Maps a route path string to the method handler a Flutter page uses. One overload serves pages
 * hosted in a BaseFlutterFragment and the other serves a FlutterContainerBaseActivity. The two
 * tables differ, so a path known to one overload falls through to the fallback in the other.
 * Callers reach the one shared router through instance.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.flutter.BaseFlutterFragment
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.flutter.HandlerFactory
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils

class FlutterRouter :HandlerFactory{

    override fun createHandler(activity: BaseFlutterFragment, path: String,paramMap:HashMap<String,String>?): FlutterMethodHandler {
        LogUtils.log("path=$path")
        // Paths are compared exactly by TextUtils.equals. Any other path, even a near miss, shows
        // the routing error toast and gets an EmptyMethodHandler instead of null.
        return when {
            TextUtils.equals("seondHandProduct/productList", path) -> SaleHomeHandler(activity,paramMap)
            else -> {
                ToastUtils.showMessage("路由出错！")
                EmptyMethodHandler()
            }
        }
    }

    override fun createHandler(activity: FlutterContainerBaseActivity, path: String,paramMap:HashMap<String,String>?): FlutterMethodHandler {
        // Branches are tried top to bottom and the first equal path wins, so a duplicate path
        // added below an existing one is never reached.
        return when {
            TextUtils.equals("sell/old/payResult", path) -> PayResultHandler(activity,paramMap)
            TextUtils.equals("sell/old/orderConfirm", path) -> OrderConfirmPlugin(activity,paramMap)
            TextUtils.equals("sell/orderDetail", path) -> SellOrderDetailHandler(activity,paramMap)
            TextUtils.equals("sell/old/orderList", path) -> SellOrderActionHandler(activity,paramMap)
            TextUtils.equals("logisticsDetail/logisticsShow", path) -> DefaultChannelPlugin(activity,paramMap)
            TextUtils.equals("sell/vasProduct", path) -> VasOrderHandler(activity,paramMap)
            TextUtils.equals("liveListPage", path) -> LiveChannelPlugin(activity,paramMap)
            TextUtils.equals("sell/searchPage", path) -> SellSearchHandler(activity,paramMap)
            TextUtils.equals("sell/searchResultPage", path) -> SaleSearchHandler(activity,paramMap)
            else -> {
                ToastUtils.showMessage("路由出错！")
                EmptyMethodHandler()
            }
        }
    }

    companion object {
        val instance: FlutterRouter
            get() = FlutterRouterHolder.getInstance()
    }

    /**
     * The router lives in this private holder object, which creates it once, on first access to
     * instance.
     */
    private object FlutterRouterHolder {
        private val router = FlutterRouter()
        fun getInstance(): FlutterRouter {
            return router
        }
    }
}
