/*
 * Holds six string fields; RentPlan uses this type for both recommend and second_duration.
 */
package com.qualador.airent.model.product

data class SecondDuration(
        var title: String,
        var icon: String,
        var sub_title: String,
        var sub_title_icon: String,
        var content: String,
        var other_title: String

)
