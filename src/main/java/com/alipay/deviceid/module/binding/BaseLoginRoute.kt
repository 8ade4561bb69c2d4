/*
 * Stores the route values that login subclasses read later. Only setRoute can change them, and
 * subclasses call it first.
 */
package com.alipay.deviceid.module.binding

abstract class BaseLoginRoute {
    var fromFlag = 0
        private set
    var afterRouteUrl = ""
        private set
    var page = ""
        private set

    open fun setRoute(fromFlag: Int, afterRouteUrl: String, page: String) {
        this.fromFlag = fromFlag
        this.afterRouteUrl = afterRouteUrl
        this.page = page
    }
}
