/*
 * One inspection entry with a numeric id, display text and url.
 */
package com.qualador.airent.model.product

data class Check(
    var id: Int,  // 1
    var value: String, // '验机报告'
    var url: String
)
