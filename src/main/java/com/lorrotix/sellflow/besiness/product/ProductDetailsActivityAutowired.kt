/*
 * Copies the four route extras from the activity's intent into ProductDetailsActivity's fields,
 * and keeps a field's current value when its extra is missing.
 */
package com.lorrotix.sellflow.besiness.product

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProductDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ProductDetailsActivity, or the cast throws. The key "piwikSpm" is
        // the field's own name, because its Autowired annotation gives none.
        val substitute = target as ProductDetailsActivity
        substitute.productId = substitute.intent.getStringExtra("product_id") ?: substitute.productId
        substitute.broadcastSn = substitute.intent.getStringExtra("broadcast_sn") ?: substitute.broadcastSn
        substitute.activityType = substitute.intent.getStringExtra("activity_type") ?: substitute.activityType
        substitute.piwikSpm = substitute.intent.getStringExtra("piwikSpm") ?: substitute.piwikSpm
    }
}
