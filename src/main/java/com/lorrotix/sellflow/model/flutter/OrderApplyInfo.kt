/*
 * Order application result: page style, order, contract and apply numbers, messages, an interval
 * and stop flag, and an interception code.
 */
package com.lorrotix.sellflow.model.flutter

class OrderApplyInfo {
    // 页面样式 1无内购,2有内购
    var page_style = 1
    // 履约码
    var cash_no: String = ""
    var order_no: String = ""
    var alter_info: AlterInfo? = null
    var is_show_alter: Boolean = false
    var msg: String = ""
    var contract_no: String = ""
    var validate_msg: String = ""
    var interval_time: Int = 0
    var stop_tag: Boolean = false
    var is_validate_coupon: Boolean = false
    //申请拦截 0 不拦截
    var code :Int? =0
    var apply_no:String = ""
}
