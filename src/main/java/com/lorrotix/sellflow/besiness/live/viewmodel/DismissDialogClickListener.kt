/*
 * Click listener that only dismisses the dialog given at construction, whichever view was clicked.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
