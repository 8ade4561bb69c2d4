/*
 * Holder for a page of phone numbers; only the number list starts null.
 */
package com.qualador.airent.model.selectphonenum

import java.util.ArrayList

class SelectPhoneInfo {
    var phone: ArrayList<String>? = null
    var is_empty: Boolean? = false
    var tips: String? = ""
    var page_index: Int? = 1
    var title: String? = ""
    var subtitle: String? = ""
}
