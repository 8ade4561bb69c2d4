package com.qualador.airent.model.relet

/**
 * The mode field is a free string, and no listed code is checked here.
 */
data class FrozenSettings(
    //冻结保证金
    var deposit : String,
    //冻结方式 AI_ALI 爱回收平台支付宝冻结保证金 THIRD_ALI 第三方 支付宝芝麻分 WECHAT 微信
    var mode : String,
    //冻结方式 logo
    var logo : String
)
