package com.lorrotix.pay.entity

import java.io.Serializable

/**
 * Every field is nullable despite the defaults, so readers must handle null.
 */
class CashDetail : Serializable {
    //分期金额
    var amount: String? = ""

    //分期数
    var number: Int? = 0

    //费率（展示使用）
    var rate: String? = ""

    //0：需要分期费用  1：不需要分期费用
    var is_free: Int? = 0

    //分期详情文字提示
    var tips: String? = ""

    //分期列表是否选中 true或者false
    var isChecked: Boolean? = false
}
