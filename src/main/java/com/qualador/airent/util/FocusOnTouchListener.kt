/*
 * Touch listener that gives focus to the touched view.
 */
package com.qualador.airent.util

import android.view.MotionEvent
import android.view.View

internal object FocusOnTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        v.requestFocusFromTouch()

        // Returning false leaves the touch unconsumed for normal handling.
        return false
    }
}
