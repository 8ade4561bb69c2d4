/*
 * Holds a title, logo and content, each starting as an empty string.
 */
package com.qualador.airent.model.service

class RepayInfo {
    var title: String? = ""
    var logo: String? = ""
    var content: String? = ""
    constructor()
}
