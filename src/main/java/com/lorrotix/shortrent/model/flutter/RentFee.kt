/*
 * Rental fee figures kept as strings, plus a day count and an insurance flag.
 */
package com.lorrotix.shortrent.model.flutter

class RentFee {
    var day_fee: String? = ""
    var total_fee: String? = ""
    var insurance_fee: String? = ""
    var cash: String? = ""
    var rent_days: Int? = 0
    var contain_insurance: Boolean? = false
}
