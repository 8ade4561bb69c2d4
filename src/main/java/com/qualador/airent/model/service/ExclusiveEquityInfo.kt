/*
 * Mutable holder of nullable text fields and two integer codes; each string defaults to empty and
 * each integer to zero, so a fresh instance never holds a null until one is assigned.
 */
package com.qualador.airent.model.service

class ExclusiveEquityInfo {
    var native_type = 0
    var title: String? = ""
    var img_url: String? = ""
    var content: String? = ""
    var type: String? = ""
    var operation_type = 0
    var button_name: String? = ""
    var link: String? = ""
    var link_title: String? = ""
    var user_priv_id: String? = ""
    var user_priv_type: String? = ""
    var date: String? = ""
    var date_name: String? = ""
    var price: String? = ""
}
