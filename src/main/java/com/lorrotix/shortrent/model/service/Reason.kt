/*
 * Mutable title and content, both empty by default but nullable.
 */
package com.lorrotix.shortrent.model.service

class Reason {
    var title: String? = ""
    var content: String? = ""
}
