package com.qualador.airent.model.homev2

/**
 * The brand's authorisation line on the brand page: its logo and text.
 */
class Auth {
    var logo: String? = ""
    var desc: String? = ""
}
