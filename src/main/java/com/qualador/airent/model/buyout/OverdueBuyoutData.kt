/*
 * Serializable overdue buyout record: product summary, success and in-progress texts, total, item
 * lines and reference numbers.
 */
package com.qualador.airent.model.buyout

import java.io.Serializable
import java.util.ArrayList

/**
 * Every nested type here is Serializable too, so the whole object graph can be serialized.
 */
class OverdueBuyoutData : Serializable {
    var title: String? = ""
    var desc: ProductDesc? = null
    var success_text: BuyoutDesc? = null
    var doing_text: BuyoutDesc? = null
    var total_amount: String? = ""
    var item_list: ArrayList<BuyoutItemData>? = null//值可为NULL
    var trade_no: String? = ""
    var contract_no: String? = ""
    var cash_no: String? = ""
}
