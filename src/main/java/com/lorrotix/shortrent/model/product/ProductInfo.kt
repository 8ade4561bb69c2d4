/*
 * Holds product fields as nullable strings that default to empty, plus a property tag list that
 * starts null.
 */
package com.lorrotix.shortrent.model.product

import java.util.ArrayList

class ProductInfo {
    /**
     * Unlike ProductEntity, the id, price and base fee here are strings, so they must be parsed
     * before any arithmetic.
     */
    var product_id: String? = ""
    var price: String? = ""
    var price_unit: String? = ""
    var tag: String? = ""
    var image: String? = ""
    var name: String? = ""
    var base_fee: String? = ""
    //租赁方式
    var rent_type: String? = ""
    //商品属性
    var property_tags: ArrayList<String>? = null
}
