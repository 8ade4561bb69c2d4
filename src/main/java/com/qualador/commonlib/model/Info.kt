/*
 * Holds a nullable phone string that defaults to empty rather than null.
 */
package com.qualador.commonlib.model

class Info {
    var phone: String? = ""
}
