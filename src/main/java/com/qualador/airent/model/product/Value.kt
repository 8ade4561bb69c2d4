/*
 * Mutable data holder for one value: id, text, url and three boolean flags.
 */
package com.qualador.airent.model.product

data class Value(
    var id: Int,
    var value: String,
    var url: String,
    var isSingle: Boolean,
    var isNotEnnable: Boolean,
    var isChecked: Boolean
)
