/*
 * A serializable delivery address with contact details and coordinates stored as strings; every
 * field starts as an empty string and may be set to null.
 */
package com.lorrotix.shortrent.model.giveback

import java.io.Serializable

/**
 * 配送地址
 */
class DeliveryAddress: Serializable{
    var title: String? = ""
    var content: String? = ""
    var province: String? = ""
    var city: String? = ""
    var area: String? = ""
    var longitude: String? = ""
    var latitude: String? = ""
    var address: String? = ""
    var name: String? = ""
    var phone: String? = ""
    var simpleContent: String? = ""
    var houseNumber: String? = ""
    var detail_address: String? = ""

    /**
     * Names all thirteen fields, so a null field prints as "null", and any new field must be added
     * here by hand.
     */
    override fun toString(): String {
        return "DeliveryAddress(title=$title, content=$content, province=$province, city=$city, area=$area, longitude=$longitude, latitude=$latitude, address=$address, name=$name, phone=$phone, simpleContent=$simpleContent, houseNumber=$houseNumber, detail_address=$detail_address)"
    }


}
