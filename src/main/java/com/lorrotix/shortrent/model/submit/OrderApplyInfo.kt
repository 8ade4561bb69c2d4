/*
 * Result of an order application: identifiers default to empty strings, flags to false and
 * interval_time to zero.
 */
package com.lorrotix.shortrent.model.submit

class OrderApplyInfo {
    /**
     * The only nullable field here; it stays null until assigned.
     */
    var alter_info: AlterInfo? = null
    var interval_time = 0
    var apply_no: String = ""
    var order_no: String = ""
    var is_show_alter = false
    var is_validate_coupon = false
    var contract_no: String = ""
    var validate_msg: String = ""
    var stop_tag=false
}
