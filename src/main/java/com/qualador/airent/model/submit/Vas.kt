/*
 * Six nullable String fields, prices included, with no defaults, so every argument must be given.
 */
package com.qualador.airent.model.submit

data class Vas(
    var vas_term_price: String?,
    var vas_name: String?,
    var vas_price: String?,
    var vas_id: String?,
    var flow_code: String?,
    var vas_line_price: String?
)
