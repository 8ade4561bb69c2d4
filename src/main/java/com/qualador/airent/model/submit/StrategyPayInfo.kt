/*
 * Holds one payment handling result in nullable, mutable fields, tied together by order, payment
 * and bill numbers.
 */
package com.qualador.airent.model.submit

data class StrategyPayInfo(
    var loading_status: Int?,
    var handle_delay_time: Int?,
    var trade_no: String?,//订单编号
    var pay_no: String?,//支付编号
    var handle_code: String?,//处理代码
    var handle_type: String?,//处理类型
    var handle_string: String?,
    var is_auto: Int?,//是否自动扣款
    var bill_no: String? //入账单号
)
