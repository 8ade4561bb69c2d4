/*
 * Holds id, time, status, end_timestamp, a redirect string and a nullable SeckillProduct list.
 */
package com.qualador.airent.model.homev2

class HomeSeckillInfo {
    var id: String = ""
    var time: String = ""
    var status: Int = 0
    var end_timestamp: Long = 0
    var more_btn_redirect: String = ""
    var products: ArrayList<SeckillProduct>? = null
}
