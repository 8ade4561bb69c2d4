/*
 * Holds one address entry: contact name and phone, the province, city, county and street picked
 * from the address selector library's model types, plus full and detailed address text.
 */
package com.lorrotix.address.model

import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import java.io.Serializable

class Address :Serializable {
    var type: String? = "0"
    var name: String? = "" //名字
    var phone: String? = "" //电话号码
    /**
     * The four region levels start null until set; being Serializable, the object writes these
     * with it, so any non-null one must itself be serializable.
     */
    var province: Province?=null
    var city: City? = null
    var county: County? = null
    var street: Street? = null
    var completeAddress: String? = "" //完整地址
    var detailAddress: String? = "" //详细地址
    override fun toString(): String {
        return "Address(type=$type, name=$name, phone=$phone, province=$province, city=$city, county=$county, street=$street, completeAddress=$completeAddress)"
    }


}
