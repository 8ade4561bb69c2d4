/*
 * Holds a type, numeric amounts defaulting to zero, and percent text.
 */
package com.qualador.airent.model.submit

class CouponDiscount {
    var type: String? = ""
    var amount: Float? = 0f
    var period_amount: Float? = 0f
    var percent: String? = ""
}
