/*
 * Mutable holder for a product's SKU prices, properties, stocks and seckill state; prices are
 * strings and every collection starts null.
 */
package com.lorrotix.sellflow.model.product

import java.util.ArrayList
import java.util.LinkedHashMap

class SkuData {

    var min_rent_price :String? =""
    var min_month_price :String? =""
    var line_price :String? =""
    var min_buyout_price :String? =""
    var property_list :ArrayList<PropertyData>? = null
    /**
     * LinkedHashMap keeps entries in insertion order, keyed by Int.
     */
    var color_image_list :LinkedHashMap<Int,String>? = null
    var rent_list :LinkedHashMap<String,Rent>? = null   //租凭方式列表
    var check_list :ArrayList<ArrayList<String>>? = null       //属性选中集合
    var stocks :ArrayList<CheckStockInfo>? = null
    /**
     * Defaults to SeckillType.normal (0), the same as SeckillData.seType.
     */
    var seType :Int? = SeckillType.normal
    var seckill :SeckillData? =null

}
