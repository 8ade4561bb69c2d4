/*
 * Click handler whose call forwards to handleClick, which has an empty body, so a bound click has
 * no effect.
 */
package com.lorrotix.shortrent.besiness

import android.view.View
import rx.functions.Action1

internal object EmptyClickAction : Action1<View> {

    override fun call(view: View) {
        handleClick(view)
    }


    fun handleClick(view: View) {
    }
}
