/*
 * Four nullable strings plus a list of Alter entries that starts null rather than empty.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class PayItemShowInfo {
    var p_title: String? = ""
    var total_price: String? = ""
    var total_text: String? = ""
    var trade_no: String? = ""
    var price_info: ArrayList<Alter>? = null
}
