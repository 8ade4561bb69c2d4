/*
 * Pairs a balance and a coupon, each with its own title.
 */
package com.qualador.airent.model.home

data class BalanceTicket(
        var balance: String?,
        var balance_title: String?,
        var coupon: String?,
        var coupon_title: String?
)
