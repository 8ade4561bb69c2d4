/*
 * Link target with a type, a code, optional parameters and a URL.
 */
package com.qualador.airent.model.message

class Link {
    var link_type: String? = ""
    var link_code: String? = ""
    var link_params: LinkParam? = null
    var link_url: String? = ""
}
