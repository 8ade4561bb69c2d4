package com.qualador.airent.model.submit

/**
 *terms_price_detail 对象
-detail 分期付款明细
 *-title string 文本
-terms int 期次
-price string  扣款金额
-line_price string  预计扣款日期
 */
class OrderPayDetailInfo {
    var detail: DetailInfo? = null
    var terms: Int = 0
    var title: String = ""
    var price: String = ""
    /**
     * Holds the expected debit date, not a price amount.
     */
    var line_price: String = ""
}
