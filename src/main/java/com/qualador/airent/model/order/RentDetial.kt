/*
 * Rent line for a product; any of its three strings may be null.
 */
package com.qualador.airent.model.order

data class RentDetial(
    var name: String?,    // 商品租金名称
    var price: String?,   // 商品租金总价
    var perPrice: String? // 商品租金日价
)
