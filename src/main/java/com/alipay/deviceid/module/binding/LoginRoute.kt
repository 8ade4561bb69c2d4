/*
 * Stores the route values, then opens the general login page, passing fromFlag under the key from
 * along with afterRouteUrl.
 */
package com.alipay.deviceid.module.binding

import com.lorrotix.commonservice.utils.router.ArouterUtils

class LoginRoute : BaseRouteSetting() {

    override fun setRoute(fromFlag: Int, afterRouteUrl: String) {
        super.setRoute(fromFlag, afterRouteUrl)
        ArouterUtils.getRouter().build("/Login/aLogin")
                .withInt("from", fromFlag)
                .withString("afterRouteUrl", afterRouteUrl).navigation()
    }

}
