/*
 * Describes a return booking that has already been made: the contact's name, phone and address,
 * the booked time and the courier, followed by status display text and flags for the action
 * buttons.
 */
package com.qualador.airent.model.givebackv2

/**
 * 已申请的预约归还信息
 */
class DeliverInfo {

    var name: String? = ""
    var phone: String? = ""
    var province: String? = ""
    var city: String? = ""
    var county: String? = ""
    var address: String? = ""
    var ordered_time: String? = ""
    var status: String? = ""
    var deliver_phone: String? = ""
    var deliver_name: String? = ""

    var statusTxt: String? = ""
    var statusPic: String? = ""
    var statusMsg: String? = ""
    var timeForStatusMsg: String? = ""
    var expressRouteDetailUrl: String? = ""
    /**
     * These nullable flags default to false, so an unset flag reads as false rather than null.
     */
    var showCancelBtn: Boolean? = false
    var showChangeBtn: Boolean? = false
    var showRouteBtn: Boolean? = false
    var showCallBtn: Boolean? = false
    var showReorderBtn: Boolean? = false
    var showResultBtn: Boolean? = false //成色鉴定结果
    var showContactBtn: Boolean? = false
}
