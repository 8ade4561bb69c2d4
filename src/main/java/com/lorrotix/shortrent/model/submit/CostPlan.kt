/*
 * Cost description plus a list of CostPlanItem entries; the list starts null.
 */
package com.lorrotix.shortrent.model.submit

class CostPlan {
    var cost_msg: String? = ""                              //费用文字描述
    var cost_list: java.util.ArrayList<CostPlanItem>? = null  //费用项
}
