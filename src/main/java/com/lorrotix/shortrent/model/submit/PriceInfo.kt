/*
 * Holds one nullable coupon total that starts at zero, not null.
 */
package com.lorrotix.shortrent.model.submit

class PriceInfo {
    var couponTotalAmount: Float? = 0F
}
