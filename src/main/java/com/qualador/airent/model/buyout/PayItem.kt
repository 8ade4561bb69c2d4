/*
 * Payment line with float regular and online amounts; its category defaults to 1.
 */
package com.qualador.airent.model.buyout

class PayItem {
    var icon: String? = ""
    var title: String? = ""
    var amount: Float? = 0F
    var category: Int? = 1
    var online_amount: Float?=0F
    var value:String?=""

}
