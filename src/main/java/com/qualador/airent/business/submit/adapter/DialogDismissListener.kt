/*
 * Click listener that dismisses the DialogPlus it was built with, whichever view was clicked.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import com.orhanobut.dialogplus.DialogPlus

internal class DialogDismissListener(private val dialog: DialogPlus) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
