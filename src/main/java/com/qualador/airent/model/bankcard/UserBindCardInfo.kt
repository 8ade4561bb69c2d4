/*
 * Holds one card record as non-null fields: card_no, bank name, icon and code, holder name,
 * identi_card, phone and protocol_no.
 */
package com.qualador.airent.model.bankcard

data class UserBindCardInfo(

    var tableSuffix: String,
    var card_no: String,
    var bank_icon: String,
    var id: Int,
    var protocol_no: String,
    var identi_card: String,
    var bank_name: String,
    var phone: String,
    var name: String,
    var back_img: String,
    var card_desc: String,
    var bank_code: String
)
