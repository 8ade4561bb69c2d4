/*
 * Groups a title with a mutable ArrayList of ParamInfo entries shown under it.
 */
package com.qualador.airent.model.product

data class ProductParam(
        var title: String,
        var list: ArrayList<ParamInfo>
)
