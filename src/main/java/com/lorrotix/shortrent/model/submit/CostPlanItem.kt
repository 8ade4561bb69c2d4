/*
 * One cost line: a title and an amount, the amount kept as a string.
 */
package com.lorrotix.shortrent.model.submit

class CostPlanItem {
    var title: String? = ""              //费用标题
    var amount: String? = ""             //费用金额
}
