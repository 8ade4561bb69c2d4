/*
 * Provides a presenter for the product detail view whose only added behavior is creating a new
 * ProductRepository as its model.
 */
package com.lorrotix.orderflow.mvp.presenter

import com.qualador.commonlib.base.mvp.BasePresenter
import com.alipay.deviceid.module.binding.ProductDetailContract
import com.alipay.deviceid.module.binding.ProductRepository

class ProductDetailPresenter : BasePresenter<ProductDetailContract.ProductDetailView?>() {
    override fun createModel(): ProductRepository {
        return ProductRepository()
    }
}
