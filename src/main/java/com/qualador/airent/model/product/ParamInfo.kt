/*
 * Holds one parameter entry: a first-position flag plus id, title, icon and description strings.
 */
package com.qualador.airent.model.product

data class ParamInfo(
        var isFirst: Boolean,
        var id: String,
        var title: String,
        var icon: String,
        var desc: String
)
