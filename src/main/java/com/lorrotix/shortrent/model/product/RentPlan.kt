/*
 * Combines a plan title with three required nested parts, none of them nullable.
 */
package com.lorrotix.shortrent.model.product

data class RentPlan(
    var title: String,
    var first_duration: FirstDuration,
    var second_duration: SecondDuration,
    var second_plan: SecondPlan
)
