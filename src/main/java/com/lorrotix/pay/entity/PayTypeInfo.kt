package com.lorrotix.pay.entity

import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 功能描述：用一个支付对象承载多个支付方式的字段
 */
class PayTypeInfo {
    //支付宝支付地址
    var alipay_url: String = ""

    //微信支付请求
    var weixin_app_detail: PayReq? = null

    //支付编号
    var payNo: String = ""

    //交易编号
    var tradeNo: String = ""

    //响应编码
    var resultCode:String = ""

    //响应信息
    var resultMsg:String = ""
}
