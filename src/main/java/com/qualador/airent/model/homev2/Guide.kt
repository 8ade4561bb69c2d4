/*
 * Holds one guide's text, image and position_tag string.
 */
package com.qualador.airent.model.homev2

class Guide {
    var text: String? = ""
    var position_tag: String? = ""
    var image: String? = ""
}
