/*
 * Serializable courier address holding place fields, coordinates kept as strings, the contact's
 * name and phone, and a short form plus a house number.
 */
package com.qualador.airent.model.givebackv2

import java.io.Serializable

/**
 * 快递地址
 */
class DeliveryAddress : Serializable {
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

    /**
     * Names all twelve properties by hand, so any added property must also be added to this
     * string.
     */
    override fun toString(): String {
        return "DeliveryAddress(title=$title, content=$content, province=$province, city=$city, area=$area, longitude=$longitude, latitude=$latitude, address=$address, name=$name, phone=$phone, simpleContent=$simpleContent, houseNumber=$houseNumber)"
    }


}
