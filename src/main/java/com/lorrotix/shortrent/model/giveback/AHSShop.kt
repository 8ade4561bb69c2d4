/*
 * Shop record with ids, location, contact details and timestamps, all non-null.
 */
package com.lorrotix.shortrent.model.giveback

import java.io.Serializable

/**
 * Serializable, so it can go through Java serialization; coordinates are strings and need parsing
 * before any math.
 */
data class AHSShop(
    var id:Int,
    var store_id:Int,
    var store_name:String,
    var description:String,
    var address:String,
    var longitude:String,
    var latitude:String,
    var city_id:Int,
    var region_id:Int,
    var phone:String,
    var img:String,
    var is_active:Int,
    var dt_created:String,
    var dt_updated:String
): Serializable
