/*
 * A singleton that gathers the app's page and event tracking calls, each taking a category, action
 * or name and, in one case, a float weight; Java code reaches it through the instance field.
 */
package com.qualador.commonlib.utils

object EventTracker {
    /** This object, for Java callers that write EventTracker.instance. */
    @JvmField
    val instance = this

    private val defaultWeight = 1f
    private val clickedAction = "Clicked"

    fun trackPage(simpleName: String) {

    }

    fun trackPageWithExtra(simpleName: String, extra: String) {
    }

    fun trackEvent(category: String, action: String, name: String) {
    }

    fun trackEventWithValue(
        category: String,
        action: String,
        name: String,
        weight: Float
    ) {
    }

    fun trackCategoryEvent(category: String, name: String) {

    }
}
