/*
 * Link parameters; rent_type alone is non-null and defaults to "long".
 */
package com.qualador.airent.model.message

class LinkParam {
    var order_no: String? = ""
    var contract_no: String? = ""
    var rent_type: String = "long"
    var product_id: String? = ""
}
