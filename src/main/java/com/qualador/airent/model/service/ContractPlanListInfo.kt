/*
 * Groups one current plan with a list of earlier plans.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class ContractPlanListInfo{
    var is_plan_info: Boolean = false

    var current_plan_list: CurrentPlan? = null

    /**
     * Starts as an empty list rather than null.
     */
    var history_plan_list: ArrayList<CurrentPlan>? = ArrayList<CurrentPlan>()
}
