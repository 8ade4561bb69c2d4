/*
 * Holds the price texts, start, end and time values, and the stock for a timed offer; numeric
 * fields default to zero and strings to empty.
 */
package com.lorrotix.shortrent.model.product

class SecondKill {
    var price: String? = ""
    var price_desc: String? = ""
    var line_price_desc: String? = ""
    var second_kill: String? = ""
    var time_title: String? = ""
    var start_time: Long? = 0
    var end_time: Long? = 0
    var time: Long? = 0
    var stock: Int? = 0
    var stock_desc: String? = ""
    var discount: String? = ""
}
