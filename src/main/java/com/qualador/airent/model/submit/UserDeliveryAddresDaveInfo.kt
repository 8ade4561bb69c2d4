/*
 * Pairs a nullable DeliveryInfo, which must always be passed, with an isSuccess flag that defaults
 * to false.
 */
package com.qualador.airent.model.submit

data class UserDeliveryAddresDaveInfo(
    var isSuccess: Boolean? = false,
    var delivery_info: DeliveryInfo?
)
