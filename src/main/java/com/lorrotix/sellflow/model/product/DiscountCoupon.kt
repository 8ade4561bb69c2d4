/*
 * Pairs an optional CouponData with a discount fee, its unit and an image string.
 */
package com.lorrotix.sellflow.model.product

class DiscountCoupon {
    var coupon: CouponData? = null

    var discount_fee: String? = ""

    var discount_fee_unit: String? = ""

    /**
     * 立减图片
     */
    var discount_fee_image: String? = ""
}
