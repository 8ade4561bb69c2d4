package com.lorrotix.shortrent.model.submit

/**
 * One class serves every discount kind listed under type, and amounts and times are kept as
 * strings.
 */
class CommonDiscount {
    var id: String? = ""            //用户记录ID
    var user_id: String? = ""       //用户ID
    var user_coupon_num: String? = ""       //优惠券ID
    var type_desc: String? = ""     //优惠券类型描述
    var img: String? = ""           //优惠券图片
    var title: String? = ""         //优惠券标题
    var desc: String? = ""          //优惠券详情
    var started_time: String? = ""  //开始生效时间
    var expired_time: String? = ""  //过期时间
    var end_date: String? = ""      //过期天数
    /**
     * Defaults to 0 (unselected); nothing here limits it to 0, 1 or 2.
     */
    var checked: Int? = 0           //是否选中:0-未选中 1-选中 2-无

    //    type，优惠券类型，选了什么券，提交接口传对应的参数
    //    userCoupon 优惠券
    //    userCash 优惠金额
    //    userUserPoints 专享折扣
    //    userRushLuckyDraw  抽奖折扣
    //    weekDiscount 租期折扣
    //    monthDiscount  租期折扣
    //    lotteryId 抽奖自选赠送
    var type: String? = ""
    //售卖信息
    var priceInfo: PriceInfo? = null
    //优惠折扣信息
    var discount: Discount? = null

    //包月周期
    var period: Int? = 0
    //包月费用总计
    var period_amount: String? = ""
    //优惠折扣
    var discount_amount: String? = ""

    //周期商品类型
    var product_type: String? = "" //周租还是月租等等
    var product_type_desc: String? = "" //优惠券专用属性
}
