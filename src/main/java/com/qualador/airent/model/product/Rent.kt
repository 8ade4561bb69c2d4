/*
 * Holds one rent option keyed by sku_id; rent_price and line_price are Float, while the other
 * amounts stay strings.
 */
package com.qualador.airent.model.product

data class Rent(
        var id: Int,
        var sku_id: String,
        var rent_price: Float,
        var buyout_price: String,
        var line_price: Float,
        var duration: String,
        var service_price: String,
        var month_price: String,
        var reduce_cash: String
)
