/*
 * Holds the payment page response; only a launch_code of "0000" lets PayActivity show the method
 * list.
 */
package com.lorrotix.pay.entity

import java.io.Serializable

class PayPageInfo : Serializable {
    //支付方式列表信息
    var launch_list: PayInfo? = null

    //返回码，"0000" 表示成功
    var launch_code: String = ""

    //返回信息，失败时提示
    var launch_msg: String = ""

    //订单金额：后台返回
    var totalAmount: String = ""

}
