/*
 * Mutable holder of one nullable Float amount that starts at zero.
 */
package com.qualador.airent.model.submit

class MyPriceInfo {
    var couponTotalAmount: Float? = 0f
}
