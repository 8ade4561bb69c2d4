/*
 * Holds seven nullable display strings, each starting empty, with the amount kept as text.
 */
package com.qualador.airent.model.submit

class AuthorizeInfo {

    var title: String? = ""
    var name: String? = ""
    var icon: String? = ""
    var amount: String? = ""
    var amount_title: String? = ""
    var tips: String? = ""
    var ept_title: String? = ""
}
