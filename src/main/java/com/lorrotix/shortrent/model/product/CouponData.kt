/*
 * Group of coupons with key, image, text and title; list starts null, not empty.
 */
package com.lorrotix.shortrent.model.product

/**
 * 优惠券信息集合
 */
class CouponData {
    var list: List<Coupon>? = null

    var key: String = ""

    var image: String = ""

    var text: String = ""

    var title: String = ""
}
