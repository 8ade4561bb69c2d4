/*
 * Holds one shop's record as a Serializable data class, with coordinates and timestamps kept as
 * strings.
 */
package com.qualador.airent.model.giveback

import java.io.Serializable

data class AHSShop(
    var id: Int,
    var store_id: Int,
    var store_name: String,
    var description: String,
    var address: String,
    var longitude: String,
    var latitude: String,
    var city_id: Int,
    var region_id: Int,
    var phone: String,
    var img: String,
    var is_active: Int,
    var dt_created: String,
    var dt_updated: String
) : Serializable
