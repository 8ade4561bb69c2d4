/*
 * Groups offers into four CommonDiscount lists by category; each list stays null until assigned.
 */
package com.lorrotix.shortrent.model.submit

import java.util.ArrayList

class OrderCouponList {
    var fastShipping: ArrayList<CommonDiscount>? = null
    var rentDiscount: ArrayList<CommonDiscount>? = null
    var partsFit: ArrayList<CommonDiscount>? = null
    var repairDiscount: ArrayList<CommonDiscount>? = null
}
