/*
 * Price text, price, description and an optional payment breakdown that starts null.
 */
package com.qualador.airent.model.service

class AdvanceRentInfo {
    var payment_detail: PayItemShowInfo? = null
    var price_text: String? = ""
    var price: String? = ""
    var desc: String? = ""
}
