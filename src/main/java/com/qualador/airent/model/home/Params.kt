package com.qualador.airent.model.home

import java.io.Serializable

/**
 * The parameters of a launch page (HomePage.params); a "productDetail" page opens this product.
 */
class Params : Serializable {
    var product_id: String? = ""
}
