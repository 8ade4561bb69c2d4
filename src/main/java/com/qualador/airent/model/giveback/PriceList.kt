/*
 * Pairs a name with a price, which is kept as text.
 */
package com.qualador.airent.model.giveback

data class PriceList(
    var name: String,
    var price: String,

)
