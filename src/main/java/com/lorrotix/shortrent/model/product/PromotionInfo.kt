/*
 * Holds promotion text fields, all non-null; as a data class, equality compares every field.
 */
package com.lorrotix.shortrent.model.product

data class PromotionInfo(
    var image :String,
    var title :String,
    var desc :String,
    var time_desc :String
)
