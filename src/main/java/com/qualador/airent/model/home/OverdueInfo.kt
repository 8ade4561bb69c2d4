/*
 * Describes one overdue bill and its product; every field is a nullable string defaulting to
 * empty, amount included.
 */
package com.qualador.airent.model.home

// 逾期信息结构
class OverdueInfo {
    var bill_no: String? = ""                               // 账单号
    var name: String? = ""                                  // 订单编号名称，逾期账单前的文字显示
    var amount: String? = ""                                // 本期应付金额
    var sku_name: String? = ""                              // 商品名字
    var sku_img: String? = ""                               // 商品图片url
}
