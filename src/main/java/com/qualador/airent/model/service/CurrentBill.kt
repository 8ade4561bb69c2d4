/*
 * Carries one bill statement: number, amount, dates, item lists, display text and whether it can
 * be paid.
 */
package com.qualador.airent.model.service

import java.util.ArrayList

/**
 * Only remind, received_amount and origin_amount accept null; the last two default to "0".
 */
data class CurrentBill(
        var type: Int,
        var bill_no: String,
        var amount: String,
        var statement_opening_date: String,
        var statement_closing_date: String,
        var repayment_date: String,
        var item_list: ArrayList<BillDetail>,
        var item_list_new: BillCouponDetail,
        var can_pay: Boolean,
        var index: Int,
        var label: String,
        var title: String,
        var desc: String,
        var remind: String?,
        var received_amount: String? = "0",
        var origin_amount: String? = "0"
)
