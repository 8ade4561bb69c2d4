/*
 * Mutable description of one button action, carrying the contract, bill, trade and payment
 * identifiers it may need, plus nested child buttons.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.home.ChildButtonList

import java.util.ArrayList

class ActionInfo {
    var button_type: Int = 0
    var isSubButton: Boolean? = false
    var is_ali_small: Boolean? = false
    var contract_no: String? = ""
    var bill_no: String? = ""
    var trade_no: String? = ""
    var pay_no: String? = ""
    var pis_code: String? = ""
    var returnflow_trade_no: String? = ""
    var returnflow_sub_trade_no: String? = ""
    var returnflow_type: Int?=0
    var button_name: String? = ""
    var button_link: String? = ""
    /**
     * Starts as an empty list rather than null, though the type still allows null.
     */
    var child_button_list: ArrayList<ChildButtonList>? = ArrayList()
    var contract_type: Int = 1
}
