/*
 * Carries a sku id, a quantity and a description; sku_id starts as null while quantity starts at
 * 0.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

class CheckStockInfo {
    var sku_id: String? = null
    var quantity: Int? = 0
    var desc: String? = ""
}
