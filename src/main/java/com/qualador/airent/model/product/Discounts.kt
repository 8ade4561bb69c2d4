/*
 * Groups up to three optional Coupon entries with the user's info and two tip strings that default
 * to empty.
 */
package com.qualador.airent.model.product

import com.qualador.airent.model.user.UserInfo

class Discounts {

    var coupon: Coupon? = null
    var discount: Coupon? = null
    var gift: Coupon? = null
    var user_info: UserInfo? = null

    var coupon_tips1 = ""
    var coupon_tips2 = ""

}
