/*
 * Describes one step in a sequence: its number, code, title, status code and text, amount strings
 * and an optional StepWithholdInfo; every field is nullable and mutable.
 */
package com.qualador.airent.model.submit

class Step {
    var info: StepWithholdInfo? = null//签署合同 等
    var step_code: String? = ""
    var rent_amount: String? = ""// "9元"
    var amount: String? = ""// "9元"
    var withhold_first: String? = ""// 首期代扣
    var step_no: String? = ""// "1"
    var step_title: String? = ""// "下单"
    var step_info: String? = ""
    var step_status: Int? = 0
    var step_text: String? = ""// "待付款"
    var isLast: Boolean? = false// 是否是最后一个item
}
