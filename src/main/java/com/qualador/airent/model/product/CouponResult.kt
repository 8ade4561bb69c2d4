/*
 * Mutable counts plus a business code, defaulting to 1, and message.
 */
package com.qualador.airent.model.product

/**
 * 获取优惠券返回的结果
 */
class CouponResult{
    var count: Int = 0
    var count_limit = 0
    var bussiness_code: Int = 1
    var bussiness_msg = ""
}
