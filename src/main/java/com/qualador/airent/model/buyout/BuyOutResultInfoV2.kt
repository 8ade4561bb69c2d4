package com.qualador.airent.model.buyout

class BuyOutResultInfoV2 {
    var per_installment_price:String?=""// -每期应还金额
    var sku_name:String?=""//   -商品名称
    var sku_img:String?=""//   -商品图片地址
    var status:Int?=0//   -状态
    var main_trade_no:String?=""//   -主订单编号
    var sub_trade_no:String?=""//   -子订单编号
    var showText:String?=""//   -合同入口文字
    var contract_no:String?=""//   -合同编号
    /**
     * Defaults to a fixed title, not empty like the other string fields.
     */
    var pageTitle:String?="买断结果"
}
