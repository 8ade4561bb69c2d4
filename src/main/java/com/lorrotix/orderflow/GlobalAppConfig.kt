package com.lorrotix.orderflow

import android.content.Context
import com.alipay.deviceid.module.x.qw
import com.alipay.deviceid.module.x.qx

class GlobalAppConfig : qw {
    override fun injectAppLifecycles(context: Context?, lifecycles: ArrayList<qx>?) {
        // If the list is null, nothing is added and no error is thrown.
        lifecycles?.add(AppLifecycleAdapter())
    }
}
