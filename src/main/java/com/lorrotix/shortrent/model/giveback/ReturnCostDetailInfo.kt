/*
 * Cost breakdown of a return: amount, explanatory messages, order number and a list of cost
 * entries that starts as null.
 */
package com.lorrotix.shortrent.model.giveback

class ReturnCostDetailInfo {
    /**
     * 实际归还的物品成交价
     */
    var return_amount: String? = ""
    /**
     * 归还说明
     */
    var return_msg: String? = ""
    /**
     * 费用说明
     */
    var cost_msg: String? = ""
    var order_no: String? = ""

    var cost_list: ArrayList<CostMsg>? = null
}
