/*
 * One bill with nullable line items; its strings start empty and label_status starts at 0.
 */
package com.qualador.airent.model.service

class ShortRentBillData {
        var item_list: ArrayList<ShortRentItem>? = null
        var title:String? = ""
        var amount:String? = ""
        var label:String? = ""
        var label_status:Int? = 0
        var actual_repayment_time:String? = ""

}
