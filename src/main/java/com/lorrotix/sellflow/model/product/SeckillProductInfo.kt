/*
 * Mutable record for one product in a seckill activity; strings default to empty, counts to 0 and
 * flags to false.
 */
package com.lorrotix.sellflow.model.product

class SeckillProductInfo {
    var id: String? = ""
    var rent_id: String? = ""
    var activity_id: String? = ""
    var sku_id: String? = ""
    var price: String? = ""
    var amount: Int? = 0
    var stock: Int? = 0
    var unit: String? = ""
    var is_subscribe: Boolean? = false
    var is_hot: Boolean? = false
}
