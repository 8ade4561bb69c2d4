/*
 * Data class for one history record; every field before received_amount must be passed to the
 * constructor, since only the last two have defaults.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

/**
 * Amounts are strings; received_amount and origin_amount default to "0" but may be set to null.
 */
data class HistoryData(
    var bill_no: String,
    var amount: String,
    var label: String,
    var label_status: Int,
    var item_list: ArrayList<BillDetail>,
    var actual_repayment_time: String,
    var index: Int,
    var repayment_date: String,
    var title: String,
    var isOpen: Boolean,
    var item_list_new:BillCouponDetail,
    var received_amount : String? = "0",
    var origin_amount : String? = "0"
)
