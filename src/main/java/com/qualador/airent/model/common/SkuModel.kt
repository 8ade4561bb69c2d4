package com.qualador.airent.model.common

/**
 * sku信息model
 */
data class SkuModel(var skuName: String, var skuImg: String, var rental: String)
