/*
 * Groups a nullable list of Content with text fields that start as empty strings.
 */
package com.qualador.airent.model.submit

class SubContent {
    var list: ArrayList<Content>? = null
    var title: String? = ""
    var reamek: String? = ""
    var msg: String? = ""
    var sub_msg: String? = ""
    var msg_icon: String? = ""
}
