/*
 * Holds name, phone and identi_card together, all three non-null strings.
 */
package com.qualador.airent.model.bankcard

data class UserManyIdentiInfo(

    var identi_card: String,
    var phone: String,
    var name: String
)
