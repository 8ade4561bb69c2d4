/*
 * A value holder pairing an integer meal_type with a non-null title and des.
 */
package com.qualador.airent.model.submit

data class Type(
    var meal_type: Int,
    var title: String,
    var des: String
)
