package com.lorrotix.shortrent.model.product

/**
 * 售后服务
 */
data class AfterSale(var image: String, var link: String)
