/*
 * Copies intent extras into PhoneLoginActivity's @Autowired fields when ARouter injects it:
 * from_flag as an int, afterRouteUrl and page as strings.
 */
package com.lorrotix.loginflow.besiness

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhoneLoginActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        val t:PhoneLoginActivity = target as PhoneLoginActivity

        t.fromFlag = t.intent.getIntExtra("from_flag", t.fromFlag)
        // There is no fallback here, so a missing extra sets afterRouteUrl to null, while page
        // below keeps its default through the elvis operator.
        t.afterRouteUrl = t.intent.getStringExtra("afterRouteUrl")
        t.page = t.intent.getStringExtra("page") ?: t.page

    }
}
