/*
 * Holds a nullable title together with a nullable list of content strings.
 */
package com.qualador.airent.model.submit

data class SignInfo(
    var title: String?,
    var content_list: ArrayList<String>?
)
