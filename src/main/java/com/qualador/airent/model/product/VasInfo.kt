/*
 * Mutable data holder for one item: ids, title, price, description, url, an Image and flags, with
 * has_flow an Int but is_required a Boolean.
 */
package com.qualador.airent.model.product

import com.qualador.airent.model.common.Image

data class VasInfo(
    var has_flow: Int,
    var flow_code: String,
    var type: String,
    var id: String,
    var title: String,
    var price: Float,
    var desc: String,
    var url: String,
    var image: Image,
    var is_required: Boolean
)
