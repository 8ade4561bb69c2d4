package com.lorrotix.orderflow.mvp.presenter

import com.qualador.commonlib.base.mvp.BasePresenter
import com.alipay.deviceid.module.binding.ame
import com.alipay.deviceid.module.binding.amg

/**
 * Supplies only its model. Unlike SkuSelectPresenter, its view type is nullable.
 */
class ProductDetailPresenter : BasePresenter<ame.b?>() {
    override fun createModel(): amg {
        return amg()
    }
}
