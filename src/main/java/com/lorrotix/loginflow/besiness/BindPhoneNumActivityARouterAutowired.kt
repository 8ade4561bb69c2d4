/*
 * Copies intent extras with matching names into the activity's route fields. String extras are
 * read without a fallback, so an absent one sets the field to null in place of its default. Int
 * and boolean extras keep the field's current value when absent.
 */
package com.lorrotix.loginflow.besiness

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindPhoneNumActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * target must be a BindPhoneNumActivity or the cast throws ClassCastException; the
     * serialization service is looked up again on every call.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BindPhoneNumActivity

        substitute.mTitle = substitute.getIntent().getStringExtra("mTitle")
        substitute.describeText = substitute.getIntent().getStringExtra("describeText")
        substitute.oldPhone = substitute.getIntent().getStringExtra("oldPhone")
        substitute.verifyCode = substitute.getIntent().getIntExtra("verifyCode", substitute.verifyCode)
        substitute.fromFlag = substitute.getIntent().getIntExtra("fromFlag", substitute.fromFlag)
        substitute.isChangeBindPhone = substitute.getIntent().getBooleanExtra("isChangeBindPhone", substitute.isChangeBindPhone)
        substitute.afterRouteUrl = substitute.getIntent().getStringExtra("afterRouteUrl")
        substitute.source = substitute.getIntent().getStringExtra("source")
        substitute.page = substitute.getIntent().getStringExtra("page")

    }
}
