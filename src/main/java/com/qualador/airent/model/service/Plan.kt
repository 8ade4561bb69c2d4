/*
 * Mutable holder of nullable strings defaulting to empty and two nullable integers, with
 * operation_type defaulting to 1 and color_type to 3.
 */
package com.qualador.airent.model.service

class Plan {
    var groupTitle: String? =""
    var repayment_amount: String? = ""
    var repayment_time: String? = ""
    var repayment_status_desc: String? = ""
    var period_desc: String? = ""
    var repayment_type_desc: String? = ""
    var button_name: String? = ""
    var operation_type: Int? = 1
    var color_type: Int? = 3
    var plan_id: String? = ""
}
