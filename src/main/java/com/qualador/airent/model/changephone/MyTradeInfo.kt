package com.qualador.airent.model.changephone

/**
 * Trade details held by ReplacementReturnInfo; every field is nullable, so callers must handle any
 * value being absent.
 */
data class MyTradeInfo(
    var return_title: String?,// 退机流程
    var trade_no: String?,//  订单号
    var sku_small_img: String?,//  小图链接
    var alias: String?,//  订单名称
    var use_time: String?,//  使用时长
    var use_text: String?,//  使用时长文字
    var early_return_money: String?,//  提前退机费
    var early_return_text: String?,//  提前退机费文字
    var early_return_text_tips: String?,//  退机费提示
    var early_return_tips: EarlyReturnTips?,//  退机费跳转项
    var end_time: String?,//  到期时间
    var end_time_text: String?,//  到期时间文字
    var end_time_tips: EndTimeTip?,//  到期时间跳转项
    var return_type: ReturnType?//   点击链接
)
