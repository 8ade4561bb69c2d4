/*
 * Mutable holder of a title, two price strings and a nullable flag.
 */
package com.qualador.airent.model.submit

class ItemInfo {
    var title: String = ""
    var line_price: String = ""
    var price: String = ""
    var isLast: Boolean? = true
}
