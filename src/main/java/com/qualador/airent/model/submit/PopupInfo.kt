/*
 * Mutable title and content text, defaulting to empty but nullable.
 */
package com.qualador.airent.model.submit

class PopupInfo {
    var title: String? = ""
    var content: String? = ""
}
