/*
 * Groups a contract number with a list of express entries and with release, refund, notice and
 * deliver data.
 */
package com.lorrotix.shortrent.model.applyreturn

class PickDetails(
    var contract_no: String,
    var express_info: ArrayList<ExpressInfo>,
    var release_info: ReleaseInfo,
    var refund_info: RefundInfo,
    var notice: ArrayList<String>,
    var deliver_info:DeliverInfo
)
