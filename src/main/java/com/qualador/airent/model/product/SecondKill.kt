/*
 * Holds the text, time and stock fields of a second-kill offer in one mutable data class.
 */
package com.qualador.airent.model.product

/**
 * Only stock has a default, 0.
 */
data class SecondKill(var price: String,
                      var price_desc: String,
                      var second_kill: String,
                      var time_title: String,
                      var start_time: Long,
                      var end_time: Long,
                      var time: Long,
                      var stock: Int = 0,
                      var stock_desc: String) {
}
