/*
 * Fills the @Autowired fields of TXAudienceActivity from its launch intent. String extras
 * overwrite a field only when present; otherwise the current value is kept. versionInfo is parsed
 * from a string extra through ARouter's SerializationService, and if none is registered, only an
 * error is logged and the field is left unchanged.
 */
package com.lorrotix.sellflow.besiness.live

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorrotix.commonservice.model.VersionInfoV2

class `TXAudienceActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is looked up on every injection; a null result sends versionInfo to the log
        // branch below.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TXAudienceActivity
        substitute.broadcast_sn = substitute.intent.getStringExtra("broadcast_sn") ?: substitute.broadcast_sn
        substitute.banner = substitute.intent.getStringExtra("banner") ?: substitute.banner
        substitute.jumpPage = substitute.intent.getStringExtra("jumpPage") ?: substitute.jumpPage
        if (null != serializationService) {
            substitute.versionInfo = serializationService?.parseObject(substitute.intent.getStringExtra("versionInfo"), object : TypeWrapper<VersionInfoV2>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'versionInfo' in class 'TXAudienceActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
    }
}
