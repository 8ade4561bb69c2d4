package com.alipay.deviceid.module.binding

import android.util.Patterns

object UrlMatcher {

    /**
     * True for a web address such as "https://host/path?page=user_center".
     */
    fun isUrl(text: String?): Boolean =
        text != null && Patterns.WEB_URL.matcher(text).matches()
}
