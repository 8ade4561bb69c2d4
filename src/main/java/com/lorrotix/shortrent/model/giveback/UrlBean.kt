/*
 * Mutable holder pairing a title and tips text with a URL, each nullable.
 */
package com.lorrotix.shortrent.model.giveback

class UrlBean {
    var title: String? = ""
    var tips: String? = ""
    var url: String? = ""
}
