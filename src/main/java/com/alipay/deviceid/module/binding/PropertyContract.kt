/*
 * Defines how a presenter pushes product properties and value-added info into a view; the
 * presenter type adds nothing to MvpModel.
 */
package com.alipay.deviceid.module.binding

import com.qualador.commonlib.base.mvp.MvpModel
import com.qualador.commonlib.base.mvp.MvpView
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo

interface PropertyContract {
    interface PropertyView : MvpView {
        fun showProperty(property: ProductPropertyInfo)
        fun showVasInfo(vasInfo: VasInfo)
    }

    interface PropertyPresenter : MvpModel
}
