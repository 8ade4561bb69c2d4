/*
 * Holds one detail image entry: image, title, body text and link.
 */
package com.qualador.airent.model.product

data class DetailImageInfo(
    var image: String,
    var title: String,
    var text: String,
    var link: String
)
