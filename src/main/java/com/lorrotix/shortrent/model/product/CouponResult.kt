/*
 * Result of claiming a coupon: counts, business code (default 1) and message.
 */
package com.lorrotix.shortrent.model.product

/**
 * 领取结果
 */
class CouponResult {
    var count//剩余个数
            = 0
    var count_limit//限制个数
            = 0
    var bussiness_code = 1
    var bussiness_msg = //提示消息
        ""
}
