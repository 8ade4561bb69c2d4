/*
 * Groups a scene's display settings with its ProductScene entries, and products starts as null
 * rather than an empty list.
 */
package com.lorrotix.shortrent.model.product

class ProductSceneData {
    var title: String? = ""
    var column: Int? = 1 // 列数， 默认1
    var total_page: Int? = 1
    var banner: String? = ""
    var share_support: Int? = 0 // 是否支持分享，默认0
    var share_image: String? = ""
    var products: ArrayList<ProductScene>? = null
}
