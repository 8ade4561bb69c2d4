/*
 * Mutable holder for a successful return-booking result; every show*Btn flag defaults to false,
 * while isMailGiveback defaults to true.
 */
package com.qualador.airent.model.givebackv2

/**
 * 申请预约归还成功信息
 */
class ApplySuccessInfo {
    var isMailGiveback: Boolean? = true
    var statusTxt: String? = ""
    /**
     * Typed as CharSequence, unlike the other text fields, so it can carry styled text.
     */
    var statusMsg: CharSequence? = ""
    var statusPic: String? = ""
    var deliver_name: String? = ""
    var showCancelBtn: Boolean? = false
    var showChangeBtn: Boolean? = false
    var showRouteBtn: Boolean? = false
    var showCallBtn: Boolean? = false
    var showReApplyBtn: Boolean? = false    //重新预约归还
    var showResultBtn: Boolean? = false //成色鉴定结果
    var showContactBtn: Boolean? = false
}
