/*
 * Fills FlutterContainerActivity's routed fields from its launch intent. The plain string extras
 * are copied straight across, while the "exter" extra is parsed into a map through ARouter's
 * SerializationService when one is registered.
 */
package com.lorrotix.shortrent.besiness.flutter

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class FlutterContainerActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target, so inject may only be given a
        // FlutterContainerActivity.
        val substitute = target as FlutterContainerActivity

        substitute.tradeNo = substitute.intent.getStringExtra("tradeNo")

        substitute.contractNo = substitute.intent.getStringExtra("contract_no")

        substitute.productId = substitute.intent.getStringExtra("productId")

        // path is non-null, so a missing extra becomes "" here, while the other three strings may
        // become null.
        substitute.path = substitute.intent.getStringExtra("path") ?: ""

        if (serializationService != null) {
            // The anonymous TypeWrapper subclass keeps the HashMap<String, String> type arguments
            // for the parser.
            substitute.externalParams = serializationService?.parseObject(
                    substitute.intent.getStringExtra("exter"), object : TypeWrapper<HashMap<String, String>>() {}.type)
        } else {
            // Without the service, externalParams keeps its prior value, null by default, and only
            // an error is logged.
            Log.e("ARouter::", "You want automatic inject the field 'exter' in class 'FlutterContainerActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
