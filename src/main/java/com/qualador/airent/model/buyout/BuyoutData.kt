package com.qualador.airent.model.buyout

import java.util.ArrayList

class BuyoutData {
    /**
     * Both lists start null, not empty, so check them before iterating.
     */
    var price_item: ArrayList<PayItem>? = null
    var pay_info: ArrayList<PayItem>? = null
    var default_coupon: PayItem? = null//默认优惠券
    var title: String? = ""//	string	页面标题
    var sku_name: String? = ""//	string	商品名称
    var sku_img: String? = ""//	string	商品图片
    var use_time_titile: String? = ""//	string	使用时长标题
    var use_time_text: String? = ""//	string	使用时长
    var pay_title: String? = ""//	string	待付金额标题
    var pay_total_amount: String? = ""//	string	待付金额
    var pay_total_amount_online: String? = ""//	string	在线支付待付金额
    var user_coupon_num: String? = ""//    string	买断代金券数量
    var pay_amount: String? = ""//	string	支付按钮文案
    var pay_tips_title: String? = ""//	string	支付按钮下方补充说明
    var pay_tips_contract: String? = ""//	string	合同入口文案
    /**
     * Nullable and defaults to true, unlike BuyOutPayInfo.is_new, which defaults to false.
     */
    var is_new:Boolean?=true
}
