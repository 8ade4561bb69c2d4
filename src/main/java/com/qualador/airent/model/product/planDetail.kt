/*
 * Groups a list of planDetailDesc entries, two PlanDetailInfo durations and a remark string.
 */
package com.qualador.airent.model.product

import java.util.ArrayList

data class planDetail(
    var desc: ArrayList<planDetailDesc>,
    var first_duration: PlanDetailInfo,
    var second_duration: PlanDetailInfo,
    var remark: String
)
