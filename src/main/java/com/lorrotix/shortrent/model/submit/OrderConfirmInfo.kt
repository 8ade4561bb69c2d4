/*
 * Data class gathering the sections shown before an order is confirmed; every section is nullable
 * except agreement_act, and is_grasp defaults to 0.
 */
package com.lorrotix.shortrent.model.submit

data class OrderConfirmInfo(
    var address_info:DeliveryInfo?,
    var product_info:SkuInfoSmall?,
    var rent_plan: RentPlan?,
    var tips_info: TipsInfo?,
    var cost_plan:CostPlan?,
    var agreement_info: ArrayList<AgreementInfo>?,
    var is_grasp:Int=0,
    var agreement_act:AgreementAct
) {
}
