/*
 * Non-null identifiers for one replacement trade, plus an integer operation type.
 */
package com.qualador.airent.model.changephone

data class CreateReplacementTradeInfo(
        var replacment_trade_no: String, //换机订单编号
        var replacment_no: String, //换机单号
        var pis_code: String,
        var operation_type: Int //操作类型
)
