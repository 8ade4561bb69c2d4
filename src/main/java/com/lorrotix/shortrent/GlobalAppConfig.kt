/*
 * Gives the host this module's lifecycle callbacks by appending one AppLifecycleStub to the list
 * the host passes in.
 */
package com.lorrotix.shortrent

import android.content.Context
import com.alipay.deviceid.module.x.AppLifecycleModule
import com.alipay.deviceid.module.x.AppLifecycles
import java.util.ArrayList

/**
 * 向宿主注入应用生命周期回调
 */
class GlobalAppConfig:AppLifecycleModule{
    override fun injectAppLifecycles(context: Context?, list: ArrayList<AppLifecycles>?) {
        // A null list is skipped by the safe call, so nothing is added.
        list?.add(AppLifecycleStub())
    }
}
