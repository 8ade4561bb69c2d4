/*
 * Click handler whose call forwards to an empty handleClick, so any click bound to it has no
 * effect.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import rx.functions.Action1

internal object PlaceholderClickAction : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }


    fun handleClick(view: View) {
    }
}
