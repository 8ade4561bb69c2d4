/*
 * Holds one lease's pricing and display data as a Kotlin data class, so equality, hashing, copy
 * and toString cover every constructor property. Prices are kept as strings, display choices as
 * Boolean flags and Int codes, and rent can carry a list of OrderPayDetailInfo entries.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

/**
 * Only is_relet (false) and rent (null) have defaults, so every other argument must be passed when
 * an instance is built. All properties are var, so an instance's hash code changes when any of
 * them is reassigned.
 */
data class LeasePriceInfo(
    var is_relet: Boolean? = false,
    var after_rent_price: String?,
    var origin_rent_price: String?,
    var term_rent_line_price: String?,
    var term_rent_price: String?,
    var lease_term: Int,
    var term_repayment_price: String?,
    var first_rent_line_price: String?,
    var actual_rent_price: String?,
    var first_rent_price: String?,
    var premium_name: String?,
    var premium_price: String?,
    var is_show_premium: Boolean,
    var is_show_first_line: Boolean,
    var is_show_term_line: Boolean,
    var delivery_type: Int,
    var show_model: Int,
    var service_name: String?,
    var term_ap_service_price: String?,
    var ap_service_price: String?,
    var lease_price_text: String?,
    var ap_service_line_price: String?,
    var premium_line_price: String?,
    var after_rent_text: ArrayList<String>?,
    var total_rent_price: String,
    var total_rent_line_price: String,
    var replan_text: String,
    var replan_icon: String,
    var replan_url: String,
    var rent: ArrayList<OrderPayDetailInfo>? = null

)
