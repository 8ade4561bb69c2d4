/*
 * Mutable holder of nullable texts that default to empty strings, plus a list that starts null.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

class NewTextData {
    var warm_tips: ArrayList<String>? = null
    var confirm_order_msg: String? = ""
    var confirm_lease_plan: String? = ""
    var choose_service: String? = ""
    var choose_service_tips: String? = ""
}
