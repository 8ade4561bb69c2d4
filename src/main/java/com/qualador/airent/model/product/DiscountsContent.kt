/*
 * Describes one discount or coupon entry; every field is nullable but starts non-null, as an empty
 * string or a number.
 */
package com.qualador.airent.model.product

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization, for example as an Intent
 * or Bundle extra.
 */
class DiscountsContent : Serializable {
    var coupon_id: String? = ""
    var title: String? = ""
    var description: String? = ""
    var image: String? = ""
    var img: String? = ""
    var desc: String? = ""
    var type: Int? = 0
    var type_desc: String? = ""
    var count: Int? = 0
    var count_limit: Int? = 0
    var start_time: String? = ""
    var end_time: String? = ""
    var valid_date: String? = ""
    var remark: String? = ""
    /**
     * Unlike the zero defaults, discount_type starts at 1 and product_type at the string "1".
     */
    var discount_type: Int? = 1
    var discount_amount: String? = ""
    var product_type_desc: String? = ""
    var product_type: String? = "1"
}
