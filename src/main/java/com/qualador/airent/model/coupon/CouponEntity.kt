package com.qualador.airent.model.coupon

/**
 * One coupon of the user's coupon list. status is the list it is shown in (0 unused, 1 used, 2
 * expired); skip_type says where "use" leads (2 a product, 3 my services, 4 the sell tab, 5 a
 * second-hand product, else a category tag).
 */
class CouponEntity {
    var id: String? = ""
    var title: String? = ""
    var img: String? = ""
    var desc: String? = ""
    var discount_amount: String? = ""
    var discount_type: Int = 0
    var type_desc: String? = ""
    var product_type: Int = 0
    var product_type_desc: String? = ""
    var dt_started: String? = ""
    var dt_expired: String? = ""
    var expired_desc: String? = ""
    var status: Int = 0
    var skip_type: Int = 0
    var skip_product_id: String? = ""
    var skip_tag_id: String? = ""
}
