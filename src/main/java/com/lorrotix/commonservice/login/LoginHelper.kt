/*
 * Singleton that resolves the login provider from the ARouter path "/Login/sLoginHelper" once, on
 * first use, then forwards calls to it.
 */
package com.lorrotix.commonservice.login

import com.alibaba.android.arouter.launcher.ARouter

object LoginHelper {
    private val service: CommonLoginHelperService

    init {
        service = ARouter.getInstance().build("/Login/sLoginHelper").navigation() as CommonLoginHelperService
    }

    fun loginAndNavigate(type: Int, afterRouteUrl: String) {
        service.loginAndNavigate(type, afterRouteUrl)
    }


}
