/*
 * Holds a nav icon's text, tag, icon and select_icon strings.
 */
package com.qualador.airent.model.homev2

class NavIcon {
    var text: String? = ""
    var select_icon: String? = ""
    var tag: String? = ""
    var icon: String? = ""
}
