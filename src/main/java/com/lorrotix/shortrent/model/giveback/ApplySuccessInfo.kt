/*
 * Collects the status text, message, picture and show-button flags that describe a giveback
 * application's state.
 */
package com.lorrotix.shortrent.model.giveback

class ApplySuccessInfo {
    var isMailGiveback: Boolean? = true
    var statusTxt: String? = ""
    /**
     * Typed as CharSequence rather than String, so styled text can be stored here.
     */
    var statusMsg: CharSequence? = ""
    var statusPic: String? = ""
    var deliver_name: String? = ""
    var showCancelBtn: Boolean? = false
    var showChangeBtn: Boolean? = false
    var showRouteBtn: Boolean? = false
    var showCallBtn: Boolean? = false
    var showReApplyBtn: Boolean? = false
}
