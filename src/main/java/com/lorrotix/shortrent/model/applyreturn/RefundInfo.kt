/*
 * Holds a refund's title, description and amount; the amount is kept as a String.
 */
package com.lorrotix.shortrent.model.applyreturn

data class RefundInfo(
    var title: String,
    var desc: String,
    var amount: String
)
