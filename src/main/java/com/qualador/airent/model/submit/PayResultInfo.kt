/*
 * Holds the outcome of a payment as mutable, mostly nullable fields, with nested SignInfo,
 * ReplacementInfo, StepBar and WarningTips objects; as a data class it derives equals, hashCode,
 * copy and toString from all nineteen constructor properties.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

/**
 * Only kefu_text and kefu_number are non-null, so every construction must pass both;
 * is_show_again_free is an Int flag, unlike the Boolean flags.
 */
data class PayResultInfo(
        var pay_result: Int?,
        var reduct_msg: String?,
        var pay_result_msg: String?,
        var pay_result_tips: String?,
        var sign_info: SignInfo?,
        var doubt_msg: String?,
        //是否展示协议
        var show_service_agreement: Boolean?,
        var agreement_url: String?,
        var trade_no:String?,
        var contract_no:String?,
        var is_risk_credit:Boolean?,
        var service_providers:Int?,
        //是否再来一成
        var is_show_again_free:Int?,
        var replacement_info: ReplacementInfo?,
        var step_bar:ArrayList<StepBar>?,
        var is_show_warning: Boolean?,
        var warning_tips: WarningTips?,
        var kefu_text:String,
        var kefu_number:String
)
