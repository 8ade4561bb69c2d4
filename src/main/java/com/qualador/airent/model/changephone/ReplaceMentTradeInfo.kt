package com.qualador.airent.model.changephone

import java.util.ArrayList

/**
 * 查询可换货的订单列表
 */
data class ReplaceMentTradeInfo(
    var copywriting: Copywriting?,// 实体
    var trade_info: ArrayList<TradeInfo>?,
    var next_button: String?,// 下一步
    var replacement_button: String?,// 换货
    var trade_title: String?,// 请选择换机的订单：
    var page_title: String?  // 换货（标题）
)
