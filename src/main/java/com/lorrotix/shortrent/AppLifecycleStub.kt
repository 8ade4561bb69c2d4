package com.lorrotix.shortrent

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alipay.deviceid.module.x.AppLifecycles

/**
 * Every callback is empty; it only fills the slot that GlobalAppConfig adds to the lifecycle list.
 */
class AppLifecycleStub:AppLifecycles{
    override fun a(application: Application?) {
    }

    override fun a(application: Application?, level: Int) {
    }

    override fun a(configuration: Configuration?) {
    }

    override fun a(base: Context?) {
    }

    override fun b(application: Application?) {
    }
}
