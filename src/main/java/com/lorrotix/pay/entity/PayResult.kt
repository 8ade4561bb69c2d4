/*
 * Describes a finished payment; by default it reads as an error of no particular type with code
 * "-99999".
 */
package com.lorrotix.pay.entity

import java.io.Serializable

class PayResult : Serializable {
    //支付状态
    var code = PayCode.ERROR
    //返回信息
    var msg: String = ""
    //支付来源
    var paySource: String = "default"
    //支付类型
    var payType: PayType = PayType.NULL
    //支付错误码
    var originCode = "-99999"
    //支付宝的结果
    var aliResult: String = ""

    override fun toString(): String {
        // Every field is printed, so a logged result shows its full state.
        return "PayResult(code=$code, msg='$msg', paySource='$paySource', payType=$payType, originCode='$originCode', aliResult='$aliResult')"
    }


}
