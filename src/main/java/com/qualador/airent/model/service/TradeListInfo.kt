/*
 * Holds one contract's trades; total_count is kept as text, not a number.
 */
package com.qualador.airent.model.service

class TradeListInfo {
    var contract_no: String? = "" //合同编号
    var total_count: String? = ""
    var trade_list: ArrayList<TradeItem>? = ArrayList()
}
