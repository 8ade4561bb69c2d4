/*
 * Describes one product in a scene listing with nullable mutable fields, and every text field
 * defaults to an empty string.
 */
package com.lorrotix.shortrent.model.product

class ProductScene {
    var product_id: String? = ""
    var brand_id: String? = ""
    var rent_type: String? = ""
    var name: String? = ""
    var own: String? = ""      // 自有
    var image: String? = ""
    var sub_title: String? = ""  //副标题
    var tag: String? = ""
    var price: String? = ""
    var price_unit: String? = ""
    var base_fee: String? = ""
    var keyword: String? = ""
    var assurance: String? = ""// 保障
    var assurance_divide: String? = ""
    /**
     * Unlike the other fields, this starts as null rather than empty.
     */
    var property_tags: ArrayList<String>? = null
}
