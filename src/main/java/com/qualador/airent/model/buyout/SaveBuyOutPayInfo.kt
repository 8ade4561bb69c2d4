/*
 * Payment save result: handling type, parameter string, order and cash numbers, code and message.
 */
package com.qualador.airent.model.buyout

class SaveBuyOutPayInfo {
    var handleType: String? = ""//  -支付方式
    var handleString: String? = ""//  -支付参数
    var out_trade_no:String?=""//   -订单编号
    var code:String?=""
    var msg:String?=""
    var cash_no:String?=""
}
