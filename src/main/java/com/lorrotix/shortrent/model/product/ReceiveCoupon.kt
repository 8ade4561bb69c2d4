/*
 * Pairs a CouponData, which is null until set, with its tip text.
 */
package com.lorrotix.shortrent.model.product

class ReceiveCoupon {
    var coupon: CouponData? = null
    var coupon_tips: String? = ""
}
