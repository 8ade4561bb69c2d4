/*
 * Stores a product with Int id, price, tag and base fee, plus nullable text fields that default to
 * empty.
 */
package com.lorrotix.shortrent.model.product

class ProductEntity {
    var id: Int = 0
    var title: String? = ""
    var price: Int = 0
    var imgUrl: String? = ""
    //服务保障
    var assurance: String? = ""
    //商家ID
    var manufacturer_id: String? = ""
    //标签
    var tag: Int = 0
    //基础费
    var baseFee: Int = 0
}
