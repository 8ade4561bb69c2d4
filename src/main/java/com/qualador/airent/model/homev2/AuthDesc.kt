package com.qualador.airent.model.homev2

/**
 * One of the brand page's promise items: an icon and its text.
 */
class AuthDesc {
    var icon: String? = ""
    var desc: String? = ""
}
