package com.lorrotix.pay.mvvm

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects PayPageActivity's route arguments from its intent extras: cashNo, paySource and the
 * "finish" extra into finishFlag. Absent extras give null.
 */
class `PayPageActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as PayPageActivity
        substitute.cashNo = substitute.intent.getStringExtra("cashNo")
        substitute.paySource = substitute.intent.getStringExtra("paySource")
        substitute.finishFlag = substitute.intent.getStringExtra("finish")
    }
}
