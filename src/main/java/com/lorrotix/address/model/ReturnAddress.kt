/*
 * Plain mutable holder of a return address as strings: contact, phone, address lines, and
 * province, city, area, county and town names alongside their codes.
 */
package com.lorrotix.address.model

class ReturnAddress {
    var contact: String? = ""
    var phone: String? = ""
    var address: String? = ""
    var detail_address: String? = ""
    var province: String? = ""
    var province_code: String? = ""
    var city: String? = ""
    var city_code: String? = ""
    var area: String? = ""
    var county: String? = ""
    var area_code: String? = ""
    var town: String? = ""
    var town_code: String? = ""
    /**
     * Kept as a string rather than a boolean, starting empty like every field here.
     */
    var is_active: String? = ""
    var adj_address: String? = ""
}
