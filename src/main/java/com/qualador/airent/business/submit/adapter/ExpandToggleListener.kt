/*
 * Toggles a description panel, keeping its state in the arrow's rotation: at 0 a click rotates the
 * arrow to 180 and shows the panel, and any other angle resets it to 0 and hides the panel.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal class ExpandToggleListener(private val expand: TextView, private val desc: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        if (expand.rotation == 0f) {
            expand.rotation = 180f
            desc.visibility = View.VISIBLE
        } else {
            expand.rotation = 0f
            desc.visibility = View.GONE
        }
    }
}
