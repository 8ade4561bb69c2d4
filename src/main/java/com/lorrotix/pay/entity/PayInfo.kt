package com.lorrotix.pay.entity

import java.io.Serializable

/**
 * 功能描述：提交页的支付方式列表
 */
class PayInfo : Serializable {
    //支付方式列表
    var cash_list: ArrayList<PayItem>? = null

    //订单号
    var cash_no:String = ""

    //头部提示语文字
    var cash_title:String = ""

    //底部提示语文字
    var cash_pay_tips:String = ""

}
