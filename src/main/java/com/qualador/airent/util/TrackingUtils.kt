/*
 * Singleton holding event, screen, error, warning and tracking methods, plus an agreement hook.
 * Each method body is empty, so every call returns at once with no effect. The three @JvmField
 * fields all hold the object itself.
 */
package com.qualador.airent.util

import android.databinding.ObservableBoolean

object TrackingUtils {

    /** Java and Kotlin callers reach the object as TrackingUtils.instance. */
    @JvmField
    val instance = this

    /**
     * Same object as instance, exposed as a static field under this name.
     */
    @JvmField
    val Companion = this

    @JvmField
    val EventTracker = this

    fun logEvent(event: String?) {
    }

    fun logEventWithParam(event: String?, param: String?) {
    }

    fun logEventWithParams(event: String?, param1: String?, param2: String?) {
    }

    fun logEventWithValue(event: String?, param1: String?, param2: String?, value: Float) {
    }

    fun logScreen(screen: String?) {
    }

    fun logScreenWithParam(screen: String?, param: String?) {
    }

    fun logError(error: String?) {
    }

    fun logErrorWithParam(error: String?, param: String?) {
    }

    fun logWarning(warning: String?) {
    }

    fun track(event: String?, param: String?) {
    }

    fun trackEvent(event: String?, param: String?) {
    }

    fun trackPageView(screen: String?, param: String?) {
    }

    /**
     * Receives the checkbox state but neither reads nor changes it.
     */
    fun onAgreementChecked(isAgreeMent: ObservableBoolean) {

    }
}
