/*
 * Reports a submit result: a success flag defaulting to false, the delivery info and a message.
 */
package com.lorrotix.address.model

data class SubmitInfo(
    var isSuccess: Boolean = false,
    var delivery_info: DeliveryInfo?,
    var msg: String?
)
