/*
 * Coupon record whose nullable fields default to empty strings or zero; it is listed in
 * LivePollData and LiveRoomDrawCoupon.
 */
package com.lorrotix.sellflow.model.live

class CouponDetail {
    var coupon_id: String? = ""
    var title: String? = ""
    var img: String? = ""
    var product_type: Int? = 0
    var product_type_desc: String? = ""
    var discount_type: Int? = 0
    var desc: String? = ""
    var type: Int? = 0
    var type_desc: String? = ""
    var count: Int? = 0
    var count_limit: Int? = 0
    var valid_date: String? = ""
    var valid_date_expire_desc: String? = ""
    var discount_amount: String? = ""
}
