package com.qualador.airent.util

/**
 * The app's two-part event calls (category, action), recorded as category events of the common
 * tracker.
 */
object EventTracker {

    fun trackEvent(category: String, action: String) {
        com.qualador.commonlib.utils.EventTracker.trackCategoryEvent(category, action)
    }
}
