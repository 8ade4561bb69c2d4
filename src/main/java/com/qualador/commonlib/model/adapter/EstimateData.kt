/*
 * One review entry: an optional image list, a timestamp, a phone, an SKU name, text and an isLast
 * flag.
 */
package com.qualador.commonlib.model.adapter

import java.util.ArrayList

class EstimateData {
    var images: ArrayList<EstimateImg>? = null
    var comment_at: String? = ""
    var phone: String? = ""
    var sku_name: String? = ""
    var content: String? = ""
    var isLast: Boolean? = false
}
