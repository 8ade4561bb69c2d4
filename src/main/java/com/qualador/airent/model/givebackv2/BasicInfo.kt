/*
 * Holds return details for the order page: order numbers, dates, product image and name, plus an
 * optional price list and two link objects that start as null.
 */
package com.qualador.airent.model.givebackv2

import java.util.ArrayList

/**
 * 申请下单页中的归还信息
 */
class BasicInfo {
    var isMailGiveback: Boolean? = true
    var total_installments_number: String? = ""
    var return_end_date: String? = ""
    var trade_end_date: String? = ""
    /**
     * Defaults to the string "0" rather than empty, so an unset price still holds a number.
     */
    var actual_return_price: String? = "0"
    var sku_image: String? = ""
    var sku_name: String? = ""
    var tradeNo: String? = ""
    var subTradeNo: String? = ""
    var price_list: ArrayList<ReturnCommonInfo>? = null
    var return_note_url: ReturnUrl? = null
    var return_standard_url: ReturnUrl? = null
}
