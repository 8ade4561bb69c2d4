/*
 * Holds a title and a list of Comment entries, both required and non-null.
 */
package com.lorrotix.shortrent.model.product

data class RentProcess(
    var title: String,
    var list: ArrayList<Comment>
)
