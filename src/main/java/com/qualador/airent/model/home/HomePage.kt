/*
 * Java-serializable page entry with title, image, redirect fields, page type, route and optional
 * Params.
 */
package com.qualador.airent.model.home

import java.io.Serializable

class HomePage : Serializable {
    var title: String? = ""
    var img_url: String? = ""
    var redirect_type: String? = ""
    var redirect_url: String? = ""
    var page_type: String? = ""
    var routeUrl: String? = ""
    /**
     * Serializing a non-null value requires Params itself to be Serializable.
     */
    var params: Params? = null
}
