/*
 * Exposes the login flow to other modules as an ARouter service at the route path; init does
 * nothing and loginAndNavigate forwards straight to LoginFlowHelper.
 */
package com.lorrotix.loginflow.utils.helper

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorrotix.commonservice.login.CommonLoginHelperService

@Route(path = "/Login/sLoginHelper")
class LoginHelperServiceImpl : CommonLoginHelperService {
    override fun init(context: Context?) {
    }

    override fun loginAndNavigate(flowType: Int, afterRouteUrl: String) {
        LoginFlowHelper.loginAndNavigate(flowType, afterRouteUrl)
    }

}
