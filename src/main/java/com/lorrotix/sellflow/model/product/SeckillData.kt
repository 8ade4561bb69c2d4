/*
 * Mutable, all-nullable holder for a seckill activity: its timestamps, background image, product
 * list and currently selected product.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList

class SeckillData {
    var id: String? = ""
    var bg_img: String? = ""
    /**
     * Starts as SeckillType.normal, whose value is 0.
     */
    var seType: Int? = SeckillType.normal
    var service_time: Long? = 0
    var start_timestamp: Long? = 0
    var end_timestamp: Long? = 0
    var products: ArrayList<SeckillProductInfo>? = null
    var cur_product: SeckillProductInfo? = null
}
