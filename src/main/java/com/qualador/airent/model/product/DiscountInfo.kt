/*
 * Carries the display strings for one discount card, including its time text and button label.
 */
package com.qualador.airent.model.product

data class DiscountInfo(
        var image: String,
        var title: String,
        var desc: String,
        var time_desc: String,
        var receive_button: String
)
