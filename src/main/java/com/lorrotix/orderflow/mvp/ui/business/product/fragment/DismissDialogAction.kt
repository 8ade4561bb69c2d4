/*
 * Rx click action that dismisses the dialog given at construction; the dialog must be non-null.
 */
package com.lorrotix.orderflow.mvp.ui.business.product.fragment

import android.app.Dialog
import android.view.View
import rx.functions.Action1

internal class DismissDialogAction(private val dialog: Dialog?) : Action1<View> {
    override fun call(t: View?) {
        dialog!!.dismiss()
    }
}
