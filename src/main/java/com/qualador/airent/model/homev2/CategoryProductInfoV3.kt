/*
 * Groups CategoryProduct entries under a tag name and three tag ids; isCheck starts false.
 */
package com.qualador.airent.model.homev2

class CategoryProductInfoV3 {
    var tag_id: String? = ""
    var first_tag_id: String? = ""
    var second_tag_id: String? = ""
    var tag_name: String? = ""
    var products: ArrayList<CategoryProduct>? = null
    var isCheck: Boolean? = false
}
