/*
 * Holds one city record as a mutable data class whose integer fields act as flags, with both
 * snake_case and camelCase names.
 */
package com.qualador.airent.model.giveback

import java.io.Serializable

/**
 * Serializable lets whole records travel through Java serialization, since every field type is
 * serializable.
 */
data class AHSCity(
        var id: Int, var city_id: Int, var city_name: String, var parent_id: Int,//父级ID
        var is_city: Int, //是否是市
        var order: Int, //次序
        var isHotcity: Int, //是否是热门城市
        var firstLetter: String, var validPickupTypes: String,var dt_created:String,//创建时间
        var is_active: Int,var open_store:Int,var code: String,
        var name: String,var parent_code: String,var first_letter: String,var tableSuffix: String,var level: Int
) : Serializable
