/*
 * Serializable pairing of a color id with an image url, where the id defaults to -1.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

class ColorImage : Serializable {
    var color_id: Int? = -1
    var url: String? = ""
}
