/*
 * Live room status: sn, online total, state, and nullable product and coupon lists.
 */
package com.lorrotix.sellflow.model.live

import java.util.ArrayList

class LivePollData {
    var sn: String? = ""
    var online_total: Long = 0
    var state: Int = 0
    var live_product: Int = 0
    var products: ArrayList<LiveProduct>? = null
    var coupons: ArrayList<CouponDetail>? = null
}
