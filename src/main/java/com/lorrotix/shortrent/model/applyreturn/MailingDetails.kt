/*
 * Groups contract, release, refund and notice data; deliverInfo holds a MailingInfo, and mailInfo
 * holds a DeliverInfo.
 */
package com.lorrotix.shortrent.model.applyreturn

class MailingDetails(
    var contract_no: String,
    var deliverInfo: MailingInfo,
    var release_info: ReleaseInfo,
    var refund_info: RefundInfo,
    var notice: ArrayList<String>,
    var mailInfo: DeliverInfo
)
