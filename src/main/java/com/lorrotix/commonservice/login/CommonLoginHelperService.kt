/*
 * Routing provider contract: log in, then navigate to afterRouteUrl.
 */
package com.lorrotix.commonservice.login

import com.alibaba.android.arouter.facade.template.IProvider

interface CommonLoginHelperService : IProvider {

    fun loginAndNavigate(type: Int, afterRouteUrl: String)
}
