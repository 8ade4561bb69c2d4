/*
 * Stores fromFlag and afterRouteUrl for the two-argument routes; subclasses call super.setRoute
 * before navigating.
 */
package com.alipay.deviceid.module.binding

abstract class BaseRouteSetting {
    private var fromFlag = 0
    private var afterRouteUrl = ""

    open fun setRoute(fromFlag: Int, afterRouteUrl: String) {
        this.fromFlag = fromFlag
        this.afterRouteUrl = afterRouteUrl
    }
}
