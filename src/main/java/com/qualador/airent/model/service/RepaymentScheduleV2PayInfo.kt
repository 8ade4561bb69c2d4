/*
 * Holds the state of handling a payment: step, type, number, message, status and title.
 */
package com.qualador.airent.model.service

import com.lorrotix.pay.entity.PayPageInfo

class RepaymentScheduleV2PayInfo {
    var handleStep: String? = ""
    var handleType: String? = ""
    var handleString: String? = ""
    var pay_no: String? = ""
    var pay_msg: String? = ""
    /**
     * Numeric with a default of zero, while pay_status is a string.
     */
    var pay_type: Int? = 0
    var pay_status: String? = ""
    var title: String? = ""
    /**
     * Stays null until assigned, unlike the other fields.
     */
    var cash_launch_data: PayPageInfo? = null
    constructor()
}
