/*
 * Bundles a list of description entries, two duration info objects and a remark string.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

data class planDetail(
    var desc:ArrayList<planDetailDesc>,
    var first_duration:PlanDetailInfo,
    var second_duration:PlanDetailInfo,
    var remark:String,
)
