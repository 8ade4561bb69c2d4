package com.lorrotix.pay.entity

import java.io.Serializable

/**
 * 功能描述：支付方式列表 Item
 */
class PayItem : Serializable {
    //支付方式名称
    var cash_name: String = ""

    //支付方式编码
    var cash_code: String = ""

    //支付方式提示语
    var cash_tips: String = ""

    //支付方式标签
    var cash_tag: String = ""

    //支付方式图标
    var cash_icon: String = ""

    //支付方式排序
    var cash_sort: String = ""

    //取自 PayInfo 的 cash_no
    var cash_no: String = ""

    //分期详情数据
    var cash_detail: ArrayList<CashDetail>? = null

    //是否选中，用于Item选择
    var checked: Boolean = false

    //判断是否是最后一条数据
    var isLast: Boolean = false

}
