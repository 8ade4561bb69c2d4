/*
 * Pairs a title with a list of Comment entries; RentPlan uses it as other_plan.
 */
package com.qualador.airent.model.product

data class RentProcess(
        var title: String,
        var list: ArrayList<Comment>
)
