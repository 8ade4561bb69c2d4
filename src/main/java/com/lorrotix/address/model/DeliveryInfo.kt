/*
 * Carries a delivery address, recipient name and phone, with is_valid defaulting to true when
 * omitted.
 */
package com.lorrotix.address.model

data class DeliveryInfo(
    var user_address: String?,
    var user_name: String?,
    var user_phone: String?,
    var is_valid: Boolean = true
)
