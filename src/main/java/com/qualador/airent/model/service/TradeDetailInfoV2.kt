/*
 * Collects a trade's pricing, logistics, coupon, renewal and repayment details as mutable nullable
 * fields. Most fields start null, text_tips starts empty, and the coupon and value-added lists
 * start as empty lists.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.submit.CouponInfo
import com.qualador.airent.model.submit.FirstPerReduceInfo
import com.qualador.airent.model.submit.LeasePriceInfo
import com.qualador.airent.model.submit.NewTextData
import com.qualador.airent.model.submit.OrderPayDetailInfo
import com.qualador.airent.model.submit.PhoneNumPackageInfo
import com.qualador.airent.model.submit.Vas

class TradeDetailInfoV2 {
    var rent_info: LeasePriceInfo? = null
    var logistics_info: java.util.ArrayList<Logisticsnfo>? = null
    /**
     * This is a second LeasePriceInfo that sits beside rent_info and uses the same type.
     */
    var rent_info_new: LeasePriceInfo? = null
    var new_text_data: NewTextData? = null
    var text_tips: String? = ""
    var price_new_info: java.util.ArrayList<OrderPayDetailInfo>? = null
    //无服务费
    var free_fee_info: FreeFeeInfo? = null
    // 续租计划
    var renew_info: RenewInfo? = null
    var package_info: PhoneNumPackageInfo? = null
    // 首个减免的信息
    var first_per_reduce_info: FirstPerReduceInfo? = null
    // 优惠券
    var coupon_info: java.util.ArrayList<CouponInfo>? = java.util.ArrayList()
    // 增值服务信息
    var vas_price_info: java.util.ArrayList<Vas>? = java.util.ArrayList()
    // 还款计划
    var repay_info:RepayInfo? = null
    // 预付租金金额
    var advance_rent_info:AdvanceRentInfo? = null

    /**
     * Kotlin's ArrayList is an alias for java.util.ArrayList, so this field has the same type as
     * logistics_info.
     */
    var trade_info: ArrayList<Logisticsnfo>? = null
}
