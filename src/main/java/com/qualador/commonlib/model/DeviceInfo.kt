/*
 * Holds device and network details as nullable strings that all start empty, and prints them
 * through toString. Unlike the other models here, it does not implement Serializable.
 */
package com.qualador.commonlib.model

class DeviceInfo {
    var BRAND: String? = ""//手机品牌
    var DEVICE_MODEL: String? = ""//手机型号
    var MAC: String? = ""//mac地址
    var RESOLVING_POWER: String? = ""//分辨率
    var SYSTEM_VERSION: String? = ""//系统版本
    var AVAILABLE_TIME: String? = ""//可用时间
    var ELECTRICITY: String? = ""//当前电量
    var IS_ROOT: String? = ""//是否是root
    var IS_COULOMETRIC: String? = ""//是否是库仑计
    var network_type: String? = ""//网络类型
    var wifi_name: String? = ""//wifiname
    var IMEI: String? = ""//IMEI
    var PHONE_NUMBER: String? = ""//手机号
    var IMSI: String? = ""//国际移动用户识别码(IMSI)是区别移动用户的标志，储存在SIM卡中
    /**
     * Interpolates each listed field directly, so a field set to null prints as "null" and one
     * never assigned prints as empty.
     */
    override fun toString(): String {
        return "DeviceInfo(BRAND=$BRAND, DEVICE_MODEL=$DEVICE_MODEL, MAC=$MAC, RESOLVING_POWER=$RESOLVING_POWER, SYSTEM_VERSION=$SYSTEM_VERSION, AVAILABLE_TIME=$AVAILABLE_TIME, ELECTRICITY=$ELECTRICITY, IS_ROOT=$IS_ROOT, IS_COULOMETRIC=$IS_COULOMETRIC, network_type=$network_type, wifi_name=$wifi_name, IMEI=$IMEI, PHONE_NUMBER=$PHONE_NUMBER)"
    }

}
