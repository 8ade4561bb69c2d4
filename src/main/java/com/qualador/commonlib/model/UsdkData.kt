/*
 * Holds a person's identity plus one trade's number, product, contract, status and order time, all
 * as strings.
 */
package com.qualador.commonlib.model

class UsdkData {
    var id: String? = ""
    var name: String? = ""
    var phone: String? = ""
    var trade_no: String? = ""
    var trade_product: String? = ""
    var trade_contract_no: String? = ""
    var trade_status: String? = ""
    var trade_order_time: String? = ""
}
