/*
 * Serializable product summary holding image, SKU name and installment text.
 */
package com.qualador.airent.model.buyout

import java.io.Serializable

class ProductDesc : Serializable {
    var img: String? = ""
    var sku_name: String? = ""
    var installment: String? = ""
}
