/*
 * One coupon entry; amount and count are held as strings, not numbers.
 */
package com.qualador.airent.model.service

data class BillCoupon(
    var amount: String,//金额
    var id: String,
    var user_coupon_num: String,//券的数量
    var type: Int//券类型
)
