/*
 * Serializable holder for a delivery recipient's address, name and phone, each nullable.
 */
package com.lorrotix.shortrent.model.submit

import java.io.Serializable

data class DeliveryInfo(
    var user_address:String?,
    var user_name:String?,
    var user_phone: String?
):Serializable{

}
