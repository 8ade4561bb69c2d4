/*
 * Data class pairing a nullable name and a nullable amount, both kept as strings.
 */
package com.qualador.airent.model.service

data class DetailItem(
    var item_name: String?,
    var item_amount: String?

)
