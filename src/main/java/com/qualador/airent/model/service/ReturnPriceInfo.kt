/*
 * Holds a price, an online price and a title, and nests further instances in two lists that start
 * null.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

class ReturnPriceInfo {
    var price: String? = ""
    var online_price: String? = ""
    var title: String? = null
    var price_item: ArrayList<ReturnPriceInfo>? = null
    var list: ArrayList<ReturnPriceInfo>? = null
    constructor()
}
