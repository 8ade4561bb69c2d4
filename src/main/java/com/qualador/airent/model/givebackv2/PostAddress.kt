/*
 * Holds a postal contact's address, phone and name, each nullable and defaulting to empty.
 */
package com.qualador.airent.model.givebackv2

class PostAddress {
    var address: String? = ""
    var phone: String? = ""
    var name: String? = ""
}
