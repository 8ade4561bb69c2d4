/*
 * Serializable holder for a product's option data: price texts for monthly rent, line price and
 * down payment, deposit tips, selectable properties, service and value-added lists, and a rent
 * plan. Text fields default to empty strings, while lists, maps and nested objects start as null,
 * so readers must null-check them.
 */
package com.lorrotix.orderflow.mvp.model.entity.product

import java.io.Serializable

class ProductPropertyInfo : Serializable {
    var title: String? = ""
    var monthly_rent_title: String? = ""
    var monthly_rent_price: String? = ""
    var monthly_rent_price_desc: String? = ""
    var line_price: String? = ""
    var line_price_desc: String? = ""
    var down_payment_title: String? = ""
    var down_payment_price: String? = ""
    var down_payment_price_desc: String? = ""
    var down_payment_desc_title: String? = ""
    var down_payment_desc: String? = ""
    var deposit: String? = ""
    /**
     * A plain Boolean defaulting to false, unlike the nullable is_give below.
     */
    var isSeckillTime = false
    var deposit_tips_1: String? = ""
    var deposit_tips_2: String? = ""
    var product_title: String? = ""
    var product_image: String? = ""
    var property_list: ArrayList<Property>? = null
    var check_list: ArrayList<ArrayList<String>>? = null
    /**
     * LinkedHashMap keeps color id to image entries in insertion order.
     */
    var color_image_list: LinkedHashMap<Int, String>? = null
    /**
     * Rent entries keyed by string, iterated in insertion order.
     */
    var rent_list: LinkedHashMap<String, Rent>? = null
    var select_title: String? = ""
    var service_title: String? = ""
    var service_content: String? = ""
    var service_url: String? = ""
    var vas_title: String? = ""
    var vas_sub_title: String? = ""
    var vas_list: ArrayList<VasInfo>? = null
    var arrival_notice_title: String? = ""
    var arrival_notice_tips: String? = ""
    var telephone_package_title: String? = ""
    var telephone_package: ArrayList<VasInfo>? = null
    var relet_tips: String? = ""
    /**
     * Unlike the other text fields, this defaults to null rather than empty.
     */
    var second_kill_default_rent: String? = null
    var rent_plan: RentPlan? = null
    var is_give: Boolean? = false
}
