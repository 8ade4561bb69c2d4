package com.qualador.commonlib.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.binding.RestfulApi
import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.model.RiskDeviceInfo
import com.qualador.commonlib.netstatus.NetUtils
import com.qualador.httplib.utils.LogUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Sends what the risk check asks of the device for an order (/risk/data/UploadUserDeviceInfo):
 * the device's facts, or the list of apps the user installed. Only facts readable without extra
 * permissions are sent; a failed upload is logged and not retried.
 */
class DeviceInfoUploader private constructor() {

    companion object {
        @JvmField
        val instance = DeviceInfoUploader()
    }

    /** Uploads the device's facts for the order tradeNo. */
    fun uploadDeviceInfo(tradeNo: String?) {
        val body = JSONObject()
        body["trade_no"] = tradeNo
        body["device_info"] = JSON.toJSON(collectDeviceInfo(AppGlobals.getContext()))
        upload(body)
    }

    /** Uploads the apps the user installed (no system apps) for the order orderId. */
    fun uploadAppList(orderId: String?) {
        val body = JSONObject()
        body["order_no"] = orderId
        body["app_list"] = JSON.toJSON(DeviceUtils.getInstalledUserApps(AppGlobals.getContext()))
        upload(body)
    }

    /**
     * Gives the page in webView the device's facts for tradeNo, through its chooseResult callback
     * under the name getXHJDeviceInfo.
     */
    fun uploadDeviceInfoToWebView(tradeNo: String?, webView: WebView?) {
        if (webView == null) {
            return
        }
        val result = JSONObject()
        result["trade_no"] = tradeNo
        result["device_info"] = JSON.toJSON(collectDeviceInfo(webView.context))
        webView.loadUrl("javascript:chooseResult('getXHJDeviceInfo'," + result.toJSONString() + ")")
    }

    private fun upload(body: JSONObject) {
        RestfulApi.getPrimaryClient().uploadDeviceInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ LogUtils.log("device info uploaded: " + it?.code) },
                { LogUtils.error("device info upload failed: $it") })
    }

    private fun collectDeviceInfo(context: Context): RiskDeviceInfo {
        val info = RiskDeviceInfo()
        info.deviceId = DeviceUtils.getAndroidId(context)
        info.osVersion = Build.VERSION.RELEASE
        info.brand = Build.BRAND
        info.deviceModel = Build.MODEL
        info.isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val metrics = context.resources.displayMetrics
        info.resolvingPower = "${metrics.widthPixels}*${metrics.heightPixels}"
        info.networkType = NetUtils.getNetworkType(context).name
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        info.memory = memoryInfo.totalMem.toString()
        val stat = StatFs(Environment.getDataDirectory().path)
        info.totalSpace = stat.totalBytes.toString()
        info.freeSpace = stat.availableBytes.toString()
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (battery != null) {
            val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level >= 0 && scale > 0) {
                info.electricity = (level * 100 / scale).toString()
            }
        }
        return info
    }
}
