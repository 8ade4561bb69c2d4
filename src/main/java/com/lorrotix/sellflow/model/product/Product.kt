/*
 * Basic product summary with id, name, subtitle, image, price and base fee strings.
 */
package com.lorrotix.sellflow.model.product

class Product {
    var id: String? = ""
    var name: String? = ""
    var sub_title: String? = ""
    var image: String? = ""
    var price: String? = ""
    var base_fee: String? = ""
}
