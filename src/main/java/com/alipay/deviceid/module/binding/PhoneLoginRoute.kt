/*
 * Stores the route values, logs a tracking event, then opens the phone-number login page. The flag
 * is passed under from_flag rather than the from key that LoginRoute uses.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.utils.EventTracker
import com.lorrotix.commonservice.utils.router.ArouterUtils

class PhoneLoginRoute : BaseLoginRoute() {

    override fun setRoute(fromFlag: Int, afterRouteUrl: String, page: String) {
        super.setRoute(fromFlag, afterRouteUrl, page)
        EventTracker.instance.trackCategoryEvent("applogin", "phone")
        // 打开登陆页面
        ArouterUtils.getRouter().build("/Login/aPhoneLogin")
                .withInt("from_flag", fromFlag)
                .withString("afterRouteUrl", afterRouteUrl).withString("page", page)
                .navigation()

    }
}
