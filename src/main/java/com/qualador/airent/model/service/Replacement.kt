/*
 * Describes one swap from an old item to a new one, with its time and type.
 */
package com.qualador.airent.model.service

data class Replacement(
    var replacement_time: String? = "",
    var new_sku_img: String? = "",
    var new_sku_name: String? = "",
    var old_sku_img: String? = "",
    var old_sku_name: String? = "",
    var replacement_type: Int? = 0
)
