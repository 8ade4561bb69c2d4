package com.qualador.commonlib.utils

import android.content.Context

/**
 * Reads string resources where a Context is at hand but its resources are not.
 */
object StringResolver {

    /** The string with id resId, or "" when context is null. */
    fun getStringResource(context: Context?, resId: Int): String {
        return context?.resources?.getString(resId) ?: ""
    }
}
