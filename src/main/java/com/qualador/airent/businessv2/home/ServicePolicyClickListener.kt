package com.qualador.airent.businessv2.home

import android.view.View
import com.qualador.airent.global.activity.BrowserActivity
import com.qualador.commonlib.utils.StaticPageHolder
import com.alipay.deviceid.module.binding.MmUrlConfig

/**
 * 服务政策
 */
object ServicePolicyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // The policy path is appended to the base returned by MmUrlConfig().baseUrl, and the second argument is
        // passed empty.
        BrowserActivity.openPage(MmUrlConfig().baseUrl + StaticPageHolder.staticPage.servicePolicy, "")
    }
}
