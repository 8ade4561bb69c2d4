/*
 * Data class with six required, non-null, mutable properties; equality, hashing and copy use all
 * six.
 */
package com.lorrotix.sellflow.model.product

data class Service(
    var isShowLine: Boolean,
    var maxLenthText: String,
    var image: String,
    var text: String,
    var desc: String,
    var tag: Int
)
