package com.qualador.airent.businessv2.home

import android.view.View
import com.qualador.airent.global.activity.BrowserActivity
import com.qualador.commonlib.utils.StaticPageHolder
import com.alipay.deviceid.module.binding.MmUrlConfig

/**
 * 注册条款
 */
object RegisterTermsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // The terms path is appended to the base returned by MmUrlConfig().baseUrl, and the second argument is
        // passed empty.
        BrowserActivity.openPage(MmUrlConfig().baseUrl + StaticPageHolder.staticPage.registerTerms, "")
    }
}
