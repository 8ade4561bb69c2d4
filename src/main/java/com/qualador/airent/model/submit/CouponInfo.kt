/*
 * Data class of four nullable strings, where equality and copy cover all four.
 */
package com.qualador.airent.model.submit

data class CouponInfo(
    var coupon_no: String?,
    var coupon_icon: String?,
    var coupon_title: String?,
    var coupon_price: String?
) {
}
