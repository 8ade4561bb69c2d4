/*
 * Declares the product detail view callbacks and a member-free presenter type on the MVP base
 * interfaces.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.base.mvp.MvpModel
import com.qualador.commonlib.base.mvp.MvpView
import com.lorrotix.orderflow.mvp.model.entity.product.Attribution
import com.lorrotix.orderflow.mvp.model.entity.product.SeckillStatus
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo

interface ProductDetailContract {
    interface ProductDetailView : MvpView {
        fun showContent()
        fun showError()
        fun setLoading(b: Boolean)
        /**
         * The presenter reads these values from the view rather than pushing them; skuId and
         * vasInfo may be null.
         */
        val isSelected: Boolean
        fun refreshPrice()
        val skuId: String?
        val vasInfo: VasInfo?
        fun setSeckillStatus(seckillStatus: SeckillStatus)
        fun setAttribution(attribution: Attribution)
        fun setVasVisible(visible: Boolean)
    }

    /**
     * Adds nothing to MvpModel; ProductRepository implements it.
     */
    interface ProductDetailPresenter : MvpModel
}
