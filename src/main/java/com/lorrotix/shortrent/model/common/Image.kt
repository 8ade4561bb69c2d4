package com.lorrotix.shortrent.model.common

/**
 * 图片地址信息
 */
data class Image(var tiny_image: String, var small_image: String, var big_image: String)
