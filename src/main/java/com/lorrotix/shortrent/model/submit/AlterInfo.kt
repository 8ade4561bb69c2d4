/*
 * Mutable code and content strings, non-null and empty by default.
 */
package com.lorrotix.shortrent.model.submit

class AlterInfo {
    var code: String = ""
    var content: String = ""
}
