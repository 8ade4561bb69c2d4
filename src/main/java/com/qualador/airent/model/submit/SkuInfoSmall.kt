package com.qualador.airent.model.submit

/**
 * Both fields are nullable, so a row may lack its image or name.
 */
data class SkuInfoSmall(
    // 图片
    var sku_img_url: String?,
    // sku型号名称
    var sku_name: String?
)// sku信息
