/*
 * Wraps a Dialog as an Action1 whose call dismisses it, ignoring the view passed in.
 */
package com.lorrotix.orderflow.mvp.presenter

import android.app.Dialog
import android.view.View
import rx.functions.Action1

internal class DialogDismissAction(private val dialog: Dialog) : Action1<View> {
    override fun call(view: View) = dismissDialog(view)

    fun dismissDialog(view: View) = dialog.dismiss()
}
