/*
 * Plain holder of five nullable text fields, each defaulting to empty.
 */
package com.qualador.airent.model.submit

class Content {
    var icon: String? = ""
    var sub_title: String? = ""
    var sub_vice_title: String? = ""
    var sub_text: String? = ""
    var sub_tag: String? = ""
}
