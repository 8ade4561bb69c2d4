/*
 * Pairs nullable sku_img and sku_name strings, both required by the constructor.
 */
package com.lorrotix.shortrent.model.submit

data class SkuInfoSmall(
    var sku_img: String?,
    var sku_name: String?
)
