/*
 * Mutable holder of nested discount, price and validity objects plus many nullable text fields,
 * with no behaviour of its own.
 */
package com.qualador.airent.model.submit

class CommonCoupon {
    /**
     * The three nested objects start as null while every string field starts as an empty string,
     * so readers must handle both.
     */
    var discount: CouponDiscount? = null
    var priceInfo: MyPriceInfo? = null
    var valid_date: ValidDate? = null
    var expired_time: String? = ""
    var started_time: String? = ""
    var end_date: String? = ""
    var id: String? = ""
    var user_id: String? = ""
    var user_coupon_num: String? = ""
    var checked: String? = ""
    var period_amount: String? = ""
    var period: String? = ""
    var title: String? = ""
    var img: String? = ""
    var desc: String? = ""
    var type: String? = ""
    var type_desc: String? = ""
    var discount_amount: String? = ""
    var discount_type: String? = ""
    var product_type: String? = ""
    var product_type_desc: String? = ""

}
