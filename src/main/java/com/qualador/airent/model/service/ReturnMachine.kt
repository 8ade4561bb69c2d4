/*
 * Holds return details such as type, address, store and user contact; every field must be passed,
 * since none has a default.
 */
package com.qualador.airent.model.service

data class ReturnMachine(
    var return_type: Int?,
    var return_address: String?,
    var return_title: String?,
    var return_type_name: String?,
    var return_store_name: String?,
    var return_store_id: String?,
    var return_user_name: String?,
    var return_number: String?,
    var return_user_phone: String?
)
