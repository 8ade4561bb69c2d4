/*
 * Mutable pair of an integer type code and a URL, both nullable.
 */
package com.lorrotix.shortrent.model.product

class CmsConfig {
    var type: Int? = 0
    var url: String? = ""
}
