/*
 * Current bill plus history entries; both start null, contract type at zero.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class BillData {
    var current_bill: CurrentBill? = null
    var history_list: ArrayList<HistoryData>? = null
    var contract_type:Int? = 0
}
