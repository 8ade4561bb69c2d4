/*
 * Supplies an Action1 over View whose call ignores the view and does nothing.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.view.View
import rx.functions.Action1

internal object ProductListNoOpClickAction : Action1<View> {
    override fun call(view: View) {
    }
}
