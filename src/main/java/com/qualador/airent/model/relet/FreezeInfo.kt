package com.qualador.airent.model.relet

/**
 * The type field is a free string, so channel codes outside the listed three are never rejected.
 */
data class FreezeInfo(
    //暂停续租渠道 ALI 支付宝 WECHAT 微信 FACE_SCORE 芝麻分
    var type:String,
    //标题
    var title:String,
    //logo地址
    var logo:String,
    //logo地址
    var pay_logo:String
)
