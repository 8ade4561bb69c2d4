/*
 * Implements every AppLifecycles callback as an empty method, so the instance that GlobalAppConfig
 * hands to the host receives create, trim, configuration, attach and terminate events and does
 * nothing with them.
 */
package com.lorrotix.shortrent

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alipay.deviceid.module.x.AppLifecycles

class AppLifecycleStub:AppLifecycles{
    override fun onCreate(application: Application?) {
    }

    override fun onTrimMemory(application: Application?, level: Int) {
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
    }

    override fun attachBaseContext(base: Context?) {
    }

    override fun onTerminate(application: Application?) {
    }
}
