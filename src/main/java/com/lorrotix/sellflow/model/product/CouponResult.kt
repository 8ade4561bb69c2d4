/*
 * Holds a count, its count_limit, and a business status code that starts at 1 with a message.
 */
package com.lorrotix.sellflow.model.product

class CouponResult {
    var count = 0

    var count_limit = 0

    // 业务状态码
    var bussiness_code = 1

    // 业务状态码提示
    var bussiness_msg = ""
}
