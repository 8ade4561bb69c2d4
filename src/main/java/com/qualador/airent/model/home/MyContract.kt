/*
 * Holds one rental contract as a mutable bean with snake_case fields. Every field except
 * contract_type is nullable: strings default to empty, the two lists to an empty ArrayList, and
 * the nested Equity and SkuInfoSmall objects to null.
 */
package com.qualador.airent.model.home

import com.qualador.airent.model.submit.SkuInfoSmall
import java.util.ArrayList

// 我的租赁合同结构
class MyContract {
    var contract_no: String? = ""                           // 细分合同号
    var trade_no: String? = ""                              // 主合同号
    var pay_no: String? = ""                                // 预授权订单号
    var pis_code: String? = ""                              // 单品码
    /**
     * Starts as null, unlike the string fields, so readers must null-check it before use.
     */
    var equity: Equity? = null                              // 各种保单json
    var sku_info: SkuInfoSmall? = null                      // 商品简介
    var returnflow_trade_no :String? = ""                   // 退货流水号
    var returnflow_sub_trade_no: String? = ""               // 退货子流水号
    var returnflow_type :Int? = 0                           // 申请退货状态
    var show_text: String? = ""                             // 外显状态文案
    var color_type: Int? = 0                                // 外显状态色值类型
    var contract_status :String? = ""                       // 合同状态
    var repayment_amount: String? = ""                      // 剩余租金
    var next_pay_date :String? = ""                         // 下次还款日期
    var logistics_tip: String? = ""                         // 物流提示文案
    /**
     * Defaults to an empty list rather than null, but null can still be assigned.
     */
    var button_group: ArrayList<ButtonGroup>? = ArrayList() // button_group 按钮列表
    var label_group: ArrayList<LabelGroup>? = ArrayList()   // 标签组列表
    var is_ali_small: Boolean? = false                      // true支付宝小程序sign，false极速sign
    /**
     * The only non-nullable field; it defaults to 1 when unset.
     */
    var contract_type: Int = 1                              // 合同类型
    var return_date :String? = ""                           // 还机日期
    var sign_date: String? = ""                             // 签约日期
}
