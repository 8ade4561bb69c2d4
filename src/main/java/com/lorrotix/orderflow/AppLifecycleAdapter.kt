package com.lorrotix.orderflow

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alipay.deviceid.module.x.AppLifecycles

/**
 * Every callback is empty, so adding this adapter changes no behaviour. Each parameter may be
 * null.
 */
class AppLifecycleAdapter : AppLifecycles {
    override fun a(application: Application?) {
    }

    override fun a(application: Application?, level: Int) {
    }

    override fun a(context: Context?) {
    }

    override fun a(configuration: Configuration?) {
    }

    override fun b(application: Application?) {
    }
}
