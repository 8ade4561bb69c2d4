/*
 * Success count, a failure message and the list of coupons.
 */
package com.lorrotix.sellflow.model.live

import java.util.ArrayList

class LiveRoomDrawCoupon {
    var success_count: Int? = 0
    //传空表示没有失败的优惠券
    var fail_msg: String? = ""
    var coupons: ArrayList<CouponDetail>? = null
}
