/*
 * Fills PayActivity's fields from the extras of the intent that started it. payPageInfo arrives as
 * a serialized string and is parsed through the router's SerializationService, while the two plain
 * strings are copied directly.
 */
package com.lorrotix.pay.mvvm

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorrotix.pay.entity.PayPageInfo

class `PayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is looked up on every inject call; if none is registered, payPageInfo keeps
        // its current value and only an error is logged.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayActivity
        if (serializationService != null) {
            // The TypeWrapper keeps the generic type so the parser can build a PayPageInfo.
            substitute.payPageInfo = serializationService!!.parseObject(
                substitute.intent.getStringExtra("payPageInfo"),
                object : TypeWrapper<PayPageInfo?>() {

                }.type
            )
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'payPageInfo' in class 'PayActivity' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }

        substitute.paySource = substitute.intent.getStringExtra("paySource")

        // finishFlag reads the extra keyed "finish", not one named after the field.
        substitute.finishFlag = substitute.intent.getStringExtra("finish")

    }
}
