package com.lorrotix.shortrent.model.product

/**
 * 查看详情
 * link -》 跳到详情页面
 */
data class DetailImageInfo(var image: String, var title: String,var link:String)
