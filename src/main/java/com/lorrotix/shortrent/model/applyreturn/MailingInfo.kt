/*
 * Carries contact, status text and picture details, plus Boolean flags for which buttons to show;
 * as a data class it gets value-based equals, hashCode, copy and toString.
 */
package com.lorrotix.shortrent.model.applyreturn

data class MailingInfo(
    var name: String,
    var phone: String,
    var province: String,
    var status: Int,
    var deliver_phone: String,
    var deliver_name: String,
    var statusTxt: String,
    var statusMsg: String,
    var timeForStatusMsg: String,
    var statusPic: String,
    var showCallBtn: Boolean,
    var showCancelBtn: Boolean,
    var showReorderBtn: Boolean,
    var showChangeBtn: Boolean,
    var showRouteBtn: Boolean,
    var expressRouteDetailUrl:String
)
