/*
 * Holds a plan detail's start, end and price, all kept as strings.
 */
package com.qualador.airent.model.product

data class PlanDetailInfo(
        var start: String,
        var end: String,
        var price: String
)
