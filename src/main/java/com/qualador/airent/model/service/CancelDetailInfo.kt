/*
 * Holds one contract-cancellation detail as nullable, mutable fields, nesting a ConfirmLayer, a
 * list of ReasonInfo entries, and both an old and a current SkuInfoSmall.
 */
package com.qualador.airent.model.service

import com.qualador.airent.model.submit.SkuInfoSmall

data class CancelDetailInfo(
    var confirm_layer: ConfirmLayer?,
    var botton_text: String?,
    var reason_info: ArrayList<ReasonInfo>?,
    var cancel_type: String?,
    var release_price: String?,//零月付 释放租金
    var old_sku_info: SkuInfoSmall?,
    var sku_info: SkuInfoSmall?,
    var page_title: String?,
    var release_text: String?, //零月付 释放租金展示名称
    var contract_type: Int?,
    var contract_no: String? //订单id
)
