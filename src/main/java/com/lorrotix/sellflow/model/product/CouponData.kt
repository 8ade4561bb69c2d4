/*
 * Groups CouponDetail entries with display texts and labels; both lists start null, while every
 * string starts empty.
 */
package com.lorrotix.sellflow.model.product

import com.lorrotix.sellflow.model.live.CouponDetail

import java.util.ArrayList

class CouponData {
    var list: ArrayList<CouponDetail>? = null
    var texts: ArrayList<String>? = null
    var key: String? = ""
    var title: String? = ""
    var icon: String? = ""
    var tag: String? = ""
}
