/*
 * Province, city, county and street for a home pickup, each defaulting to empty.
 */
package com.lorrotix.shortrent.model.giveback

/**
 * 上门取件配送地址
 */
class PickupInfo {
    var province: String? = ""
    var city: String? = ""
    var county: String? = ""
    var address: String? = ""
}
