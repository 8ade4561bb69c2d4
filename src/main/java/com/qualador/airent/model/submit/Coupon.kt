/*
 * Groups CommonCoupon entries into five separate lists, each null until assigned rather than
 * empty.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class Coupon {
    var buyoutDiscount: ArrayList<CommonCoupon>? = null
    var fastShipping: ArrayList<CommonCoupon>? = null
    var partsFit: ArrayList<CommonCoupon>? = null
    var rentDiscount: ArrayList<CommonCoupon>? = null
    var repairDiscount: ArrayList<CommonCoupon>? = null


}
