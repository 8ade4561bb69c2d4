package com.lorrotix.sellflow.model.live

import java.util.ArrayList

class LiveProduct {
    /**
     * Defaults to the string "0", not an empty string.
     */
    var id: String? = "0"
    var name: String? = ""
    var image: String? = ""
    var price: String? = "" // 估价
    var base_fee: String? = "" // 基础费
    var assurance_desc: String? = "" // 保障速降
    var active_tag: String? = "" // 活动标签

    /**
     * 0 is the default when neither code applies.
     */
    var coupons_available: Int? = 0 // 是否有优惠券 1-优惠券可用 2-可领取优惠券
    var supprot_installment: Int? = 0 //是否支持花呗分期 1-支持
    var quality_tag: ArrayList<String>? = null			// 质量标签 (优选)
    var property_tags: ArrayList<String>? = null		// 属性标签 (全面屏)
    var activity_tag: ArrayList<String>? = null			// 活动标签 (新品上市)
    var installment_price_desc: String? = "" // 分期信息
    var installment_desc: String? = ""
}
