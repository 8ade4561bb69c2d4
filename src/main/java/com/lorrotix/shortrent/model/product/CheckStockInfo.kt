/*
 * Stock-check record for one sku_id; unlike the other fields, sku_id starts null.
 */
package com.lorrotix.shortrent.model.product

class CheckStockInfo {
    var sku_id: String? = null
    var quantity: Int? = 0
    var desc: String? = ""
    var is_kill_sku: Boolean? = false
}
