/*
 * Holds a handle result and a sign URL as nullable strings that default to empty.
 */
package com.qualador.airent.model.submit

class FaceLink {
    var handle_result: String? = ""
    var sign_url: String? = ""

}
