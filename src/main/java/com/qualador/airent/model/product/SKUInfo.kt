/*
 * Holds one product's prices, properties, check lists and rent options; line_price is a Float, the
 * other prices are strings.
 */
package com.qualador.airent.model.product

data class SKUInfo(
        var min_rent_price: String, //低价
        var min_month_price: String,
        var line_price: Float,
        var min_buyout_price: String,//最低回购价
        var property_list: ArrayList<Property>,
        var check_list: ArrayList<ArrayList<String>>,
        var rent_list: LinkedHashMap<String, Rent>

)
