/*
 * Holds user and recipient contact details, address parts and an express number, all as non-null
 * strings.
 */
package com.lorrotix.shortrent.model.applyreturn

data class DeliverInfo(
    var user_phone: String,
    var user_name: String,
    var province :String,
    var city:String,
    var detail_address:String,
    var house_number: String,
    var address: String,
    var phone: String,
    var name: String,
    var express_number: String
)
