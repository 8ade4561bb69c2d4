/*
 * Gathers order numbers, dates, SKU details, link beans and a price list for a giveback.
 */
package com.lorrotix.shortrent.model.giveback

import java.util.ArrayList

class BasicInfo {
    var isMailGiveback: Boolean? = true
    var total_installments_number: String? = ""
    var return_end_date: String? = ""
    var trade_end_date: String? = ""
    /**
     * Defaults to "0" rather than empty, so an unset price still reads as zero.
     */
    var actual_return_price: String? = "0"
    var tradeNo: String? = ""
    var subTradeNo: String? = ""
    var sku_image: String? = ""
    var sku_name: String? = ""
    var return_standard_url: UrlBean? = null
    var return_note_url: UrlBean? = null
    /**
     * Starts null, unlike the string fields, which start empty.
     */
    var price_list: ArrayList<ReturnCommonInfo>? = null
}
