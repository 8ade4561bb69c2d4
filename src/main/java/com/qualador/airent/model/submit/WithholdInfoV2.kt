package com.qualador.airent.model.submit

/**
 * Similar to WithholdInfo, but it adds order_no, third_id and config_key and drops name; with no
 * toString override, it prints in the default Object form.
 */
class WithholdInfoV2 {

    var code: String? = ""
    var type: Int? = 0
    var title: String? = ""
    var order_no: String? = ""
    var third_id: String? = ""
    var agreement_no: String? = ""
    var config_key: String? = ""
    var icon: String? = ""
    var isLast: Boolean? = false

}
