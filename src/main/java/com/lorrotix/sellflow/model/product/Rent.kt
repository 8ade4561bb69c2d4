/*
 * All fields are nullable. price is a String, so any arithmetic needs parsing first.
 */
package com.lorrotix.sellflow.model.product

class Rent {
    var id:String? = ""
    var image:String? = ""
    var product_id:String? = ""
    var sku_id:String? = ""
    var price:String? = ""//显示的价格（优惠后）
    var schedule_id:String? = ""
    var sku_select:String? = ""//规格选择
    var seType:Int? = 0//0:正常;1:秒杀 默认0
}
