/*
 * Mutable holder for a SKU's image and name, both defaulting to empty strings.
 */
package com.qualador.airent.model.common

/**
 * sku信息
 */
class CommonSkuInfo {
    var sku_img: String? = ""
    var sku_name: String? = ""

}
