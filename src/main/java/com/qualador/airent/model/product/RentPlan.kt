/*
 * Bundles a plan's titles and popup_time with its nested models; every field is a non-null var.
 */
package com.qualador.airent.model.product

data class RentPlan(
        var title: String,
        var sub_title: String,
        var detail_title: String,
        var popup_time: String,
        var recommend: SecondDuration,
        var other_plan: RentProcess,
        var first_duration: FirstDuration,
        var second_duration: SecondDuration,
        var second_plan: SecondPlan

)
