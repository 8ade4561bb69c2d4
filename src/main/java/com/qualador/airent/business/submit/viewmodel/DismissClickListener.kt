/*
 * A View click listener that dismisses the dialog given at construction, whichever view is
 * clicked.
 */
package com.qualador.airent.business.submit.viewmodel

import android.app.Dialog
import android.view.View

internal class DismissClickListener (val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
