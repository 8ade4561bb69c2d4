/*
 * Gives the AppLifecycleModule host this app's lifecycle hooks by appending one
 * AppLifecycleAdapter to the list the host passes in.
 */
package com.lorrotix.orderflow

import android.content.Context
import com.alipay.deviceid.module.x.AppLifecycleModule
import com.alipay.deviceid.module.x.AppLifecycles

class GlobalAppConfig : AppLifecycleModule {
    override fun injectAppLifecycles(context: Context?, lifecycles: ArrayList<AppLifecycles>?) {
        // If the host passes a null list, ?. skips the add and no hook is registered.
        lifecycles?.add(AppLifecycleAdapter())
    }
}
