/*
 * After-sale layer image and link, both non-null and compared by value.
 */
package com.qualador.airent.model.product

data class AfterSale(
    var image: String,  // "售后层图片",
    var link: String    // "售后层跳转地址"
)
