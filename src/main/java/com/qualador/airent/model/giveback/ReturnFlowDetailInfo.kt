/*
 * Holds return amounts and fees as strings, plus text content and a price list.
 */
package com.qualador.airent.model.giveback

import java.util.ArrayList

data class ReturnFlowDetailInfo(
    var unpaid_plan_amount: String,
    var return_price: String,
    var actual_return_price: String,
    var return_service_price: String,
    var current_price: String,
    var before_price: String,
    var due_fee: String,
    var content: String,
    var price_list: ArrayList<PriceList>
)
