/*
 * Discount values kept as strings; each starts empty but also accepts null.
 */
package com.lorrotix.shortrent.model.submit

class Discount {
    var type: String? = ""
    var amount: String? = ""
    var period_amount: String? = ""
    var percent: String? = ""
}
