/*
 * Named price entry with a description and optional nested details.
 */
package com.lorrotix.commonservice.model

class ReturnPriceItem {
    var name: String? = ""
    var price: String? = ""
    var desc: String? = ""
    var other_name: String? = ""
    var other_info: ReturnOtherInfo? = null
}
