package com.qualador.airent.model.service

import com.qualador.airent.model.submit.SkuInfoSmall

/**
 * Every field is nullable and mutable, so readers must handle null for any value, including both
 * sku_info and old_sku_info.
 */
data class CancelContractResultInfo(
    var cancel_result: Int?,  //取消结果
    var page_title: String?, //页面标题
    var result_title: String?, //结果标题
    var result_text: String?, //结果描述
    var sku_info: SkuInfoSmall?,
    var old_sku_info: SkuInfoSmall?,
    var cancel_reason: String?,//退租原因
    var reason_dec: String?,//退租原因描述
    var cancel_type: String?,
    var cancel_date: String?,//退租时间
    var contract_type: Int?,
    var release_price: String?,//零月付 释放租金
    var release_text: String?//零月付 释放租金展示名称
)
