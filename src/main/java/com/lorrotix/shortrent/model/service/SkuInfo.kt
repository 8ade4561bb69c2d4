/*
 * Pairs sku_img with sku_name; both nullable and required at construction.
 */
package com.lorrotix.shortrent.model.service

data class SkuInfo(var sku_img: String?, var sku_name: String?)
