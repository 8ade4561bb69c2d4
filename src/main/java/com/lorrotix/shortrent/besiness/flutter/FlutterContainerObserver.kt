/*
 * Fires pay-result tracking when its activity is created. On ON_CREATE it checks whether the
 * routed path is the pay-result page; only then does it log a purchase and a page view through
 * DeviceUtils.logGdtAction and record a Tracking event.
 */
package com.lorrotix.shortrent.besiness.flutter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.text.TextUtils

import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.UserPrefs
import com.reyun.tracking.sdk.Tracking

class FlutterContainerObserver constructor(private val activity: FlutterContainerActivity, private val tradeNo: String?, private val path: String?) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        trackPayResult()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

    /**
     * 追踪支付结果页面
     */
    private fun trackPayResult() {
        // TextUtils.equals returns false for a null path, so a missing path logs nothing.
        if (TextUtils.equals("order/payResult", path)) {
            DeviceUtils.logGdtAction("PURCHASE", "", UserPrefs.getTrackUserId(), tradeNo, "日租", "1", "")
            val simpleName = activity.javaClass.simpleName
            // The page-view label uses the activity's runtime class simple name.
            DeviceUtils.logGdtAction("PAGE_VIEW", simpleName, "", "", "日租", "", "支付完成页")
            //reyun
            Tracking.setEvent("event_12")
        }
    }
}
