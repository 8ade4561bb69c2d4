/*
 * Pairs a sku_id with a nullable quantity, which starts at 0, and a description.
 */
package com.lorrotix.sellflow.model.product

class CheckStockInfo {
    var sku_id: String? = null
    var quantity: Int? = 0
    var desc: String? = ""
}
