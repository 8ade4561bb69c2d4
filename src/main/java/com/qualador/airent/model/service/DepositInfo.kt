/*
 * Describes frozen deposits: total amount and title, page title, remark and detail items.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

data class DepositInfo(
        var total_frozen_amount : String?,
        var remark: String? ,
        var page_title: String?,
        var detail_info : ArrayList<DetailItem>?,
        var total_frozen_title : String?
)
