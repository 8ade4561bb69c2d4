package com.qualador.airent.model.changephone

// 换机退机
data class ReplacementReturnInfo(
    var page_title: String?,// 换机退机
    var button_title: String?,//  确认退机
    var title: String?,//  请在线上传办单视频，待审核通过后再发货
    var title2: String?,//  寄回原机必须是本次索要的原机
    var trade_type: Int?,
    var trade_info: MyTradeInfo?
)
