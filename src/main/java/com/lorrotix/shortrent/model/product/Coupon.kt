/*
 * Mutable coupon record where the text fields through valid_date are non-null and start empty,
 * while the counts and discount_type are nullable integers starting at 0.
 */
package com.lorrotix.shortrent.model.product

/**
 * Description : 优惠券
 */
class Coupon {
    var coupon_id // 优惠券编号
            :
        String = ""
    var title // 优惠券标题
            :
        String = ""
    var img // 优惠券图片
            :
        String = ""
    var desc // 优惠券金额描述
            :
        String = ""
    var type // 优惠券类型key
            :
        String = ""
    var type_desc // 优惠券类型 描述
            :
        String = ""
    var product_type // 优惠券商品类型key
            : String = ""
    var product_type_desc // 优惠券商品类型描述
            :
        String = ""
    /**
     * Nullable, so readers must handle null as well as the default 0.
     */
    var count // 优惠券可领取的个数
            :
        Int? = 0
    var count_limit // 优惠券限领个数
            :
        Int? = 0
    var valid_date // 优惠券有效期
            :
        String = ""
    var discount_type                  //"1" 代金券，“2”满减券

            : Int? = 0
    /**
     * Held as nullable text, not a number, and empty by default.
     */
    var discount_amount //满减券金额
            : String? = ""
}
