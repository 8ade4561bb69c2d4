/*
 * Holds a payment outcome as a data class of nullable, mutable fields. It nests SignInfo,
 * ReplacementInfo and a StepBar list, so any nested part can be absent and must be null-checked
 * before use.
 */
package com.lorrotix.shortrent.model.submit

import java.util.ArrayList

data class PayResultInfo(
    var pay_result: Int?,
    var reduct_msg: String?,
    var pay_result_msg: String?,
    var pay_result_tips: String?,
    var sign_info: SignInfo?,
    var doubt_msg: String?,
    var show_service_agreement: Boolean?,
    var agreement_url: String?,
    var order_no: String?,
    var contract_no: String?,
    var is_risk_credit: Boolean?,
    var service_providers: Int?,
    var is_show_again_free: Int?,var replacement_info: ReplacementInfo?,
    var step_bar: ArrayList<StepBar>?
)
