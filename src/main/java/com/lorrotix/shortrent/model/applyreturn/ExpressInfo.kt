/*
 * A mutable record of one express option, with its display texts, a selection flag and a nested
 * DeliverInfo; every field is nullable and has a default.
 */
package com.lorrotix.shortrent.model.applyreturn

class ExpressInfo {
    var code: Int? = 0
    var name: String? = ""
    var icon: String? = ""
    var sub_title_for_selector: String? = ""
    var sub_title_for_page: String? = ""
    var tip: String? = ""
    var is_select: Boolean? = false
    var tag: String? = ""
    var deliver_info: DeliverInfo? = null
    var notice_msg: String? = ""
}
