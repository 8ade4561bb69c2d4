/*
 * Submission result; is_validate_coupon starts true here but false in OrderApplyInfo.
 */
package com.lorrotix.shortrent.model.submit

class OrderSubmitData {
    var order_no: String? = ""
    var contract_no: String? = ""
    var is_validate_coupon: Boolean? = true
    var validate_msg: String? = ""
}
