/*
 * Pairs a product name with its image URL; both nullable.
 */
package com.qualador.airent.model.home

data class SI(
    var sku_name: String?,      // 商品名字
    var sku_img_url: String?    // 商品图片url
)
