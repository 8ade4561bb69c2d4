/*
 * Pairs a small SKU record with three plan lists (buyout, return flow and trade), each starting
 * empty.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.submit.SkuInfoSmall

import java.util.ArrayList

class CurrentPlan{
    var sku_info: SkuInfoSmall? = null
    var buyout_list: ArrayList<Plan>? = ArrayList<Plan>()
    var returnflow_list: ArrayList<Plan>? = ArrayList<Plan>()
    var trade_plan_list: ArrayList<Plan>? = ArrayList<Plan>()
}
