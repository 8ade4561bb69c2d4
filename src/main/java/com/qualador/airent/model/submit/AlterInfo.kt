/*
 * Content and code pair; both are non-null and default to empty strings.
 */
package com.qualador.airent.model.submit

class AlterInfo {
    var content: String = ""
    var code: String = ""
}
