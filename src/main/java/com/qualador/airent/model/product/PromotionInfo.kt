/*
 * Holds a promotion's image, title, description and time description, all as strings.
 */
package com.qualador.airent.model.product

data class PromotionInfo(
        var image: String,
        var title: String,
        var desc: String,
        var time_desc: String
)
