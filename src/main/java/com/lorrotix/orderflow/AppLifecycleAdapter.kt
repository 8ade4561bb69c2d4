/*
 * Implements every AppLifecycles callback with an empty body, so when GlobalAppConfig registers
 * it, each lifecycle stage reaches it and nothing runs.
 */
package com.lorrotix.orderflow

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alipay.deviceid.module.x.AppLifecycles

class AppLifecycleAdapter : AppLifecycles {
    override fun onCreate(application: Application?) {
    }

    override fun onTrimMemory(application: Application?, level: Int) {
    }

    override fun attachBaseContext(context: Context?) {
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
    }

    override fun onTerminate(application: Application?) {
    }
}
