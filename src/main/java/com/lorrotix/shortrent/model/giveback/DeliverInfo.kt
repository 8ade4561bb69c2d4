/*
 * Holds the delivery state of a return: the customer's contact and address, the courier's name and
 * phone, the status text and image, and nullable flags that decide which action buttons are shown.
 */
package com.lorrotix.shortrent.model.giveback

/**
 * 配送数据
 */
class DeliverInfo {
    //姓名
    var name:String? = ""
    //电话
    var phone:String? = ""
    //地址
    var province:String? = ""
    var city:String? = ""
    var county:String? = ""
    var address:String? = ""
    var ordered_time:String? = ""
    var status:String? = ""

    var deliver_phone:String? = ""
    var deliver_name:String? = ""
    //状态展示信息
    var statusTxt:String? = ""
    var statusPic: String? = ""
    var statusMsg: String? = ""
    var timeForStatusMsg: String? = ""
    /**
    配送信息按钮显示控制
     */
    var showCancelBtn: Boolean? = false
    var showChangeBtn: Boolean? = false
    var showRouteBtn: Boolean? = false
    var showCallBtn: Boolean? = false

    var expressRouteDetailUrl: String? = ""
    var showReorderBtn: Boolean? = false
}
