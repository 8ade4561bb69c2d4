/*
 * Describes one product entry: ids, image, name, price text with unit and comparison strings, plus
 * three tag ids.
 */
package com.qualador.airent.model.homev2

class CategoryProduct {
    var property_tags: ArrayList<String>? = null
    var product_id: String? = ""
    var product_type: Int? = 0
    var tag: String? = ""
    var image: String? = ""
    var brand_id: String? = ""
    var name: String? = ""
    var sub_title: String? = ""
    var price: String? = ""
    var price_unit: String? = ""
    var base_fee: String? = ""
    var compare_buy: String? = ""
    var compare_stage: String? = ""
    /**
     * view_tag and product_type are nullable Ints that start at 0 rather than null.
     */
    var view_tag: Int? = 0
    var tag_id: String? = ""
    var first_tag_id: String? = ""
    var second_tag_id: String? = ""
}
