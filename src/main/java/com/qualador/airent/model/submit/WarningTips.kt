/*
 * Mutable title, content and button text, each starting as an empty string.
 */
package com.qualador.airent.model.submit

class WarningTips {
    var title: String? = ""
    var content: String? = ""
    var button_text: String? = ""
}
