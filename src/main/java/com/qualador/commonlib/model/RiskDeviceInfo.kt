/*
 * Mutable record of device and environment attributes, each nullable and preset to empty, false or
 * a fixed value; toString renders all 23 fields in declaration order.
 */
package com.qualador.commonlib.model

class RiskDeviceInfo {
    var deviceId: String? = ""
    /**
     * The only field with a non-empty default, so an untouched instance still reports ANDROID.
     */
    var os: String? = "ANDROID"
    var ip: String? = ""
    /**
     * Boolean flags are nullable, so a reader must handle null apart from false.
     */
    var isProxy: Boolean? = false
    var osVersion: String? = ""
    var isDebug: Boolean? = false
    var isRootJailbreak: Boolean? = false
    var phone: String? = ""
    var mac: String? = ""
    var imei: String? = ""
    var imsi: String? = ""
    var isSimulator: Boolean? = false
    var brand: String? = ""
    var deviceModel: String? = ""
    /**
     * Sizes, times and battery level are strings, so their units come from whoever sets them.
     */
    var resolvingPower: String? = ""
    var availableTime: String? = ""
    var electricity: String? = ""
    var networkType: String? = ""
    var wifeName: String? = ""
    var memory: String? = ""
    var totalSpace: String? = ""
    var freeSpace: String? = ""
    var bssid: String? = ""
    override fun toString(): String {
        return "RiskDeviceInfo(deviceId=$deviceId, os=$os, ip=$ip, isProxy=$isProxy, osVersion=$osVersion, isDebug=$isDebug, isRootJailbreak=$isRootJailbreak, phone=$phone, mac=$mac, imei=$imei, imsi=$imsi, isSimulator=$isSimulator, brand=$brand, deviceModel=$deviceModel, resolvingPower=$resolvingPower, availableTime=$availableTime, electricity=$electricity, networkType=$networkType, wifeName=$wifeName, memory=$memory, totalSpace=$totalSpace, freeSpace=$freeSpace, bssid=$bssid)"
    }

}
