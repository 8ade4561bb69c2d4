/*
 * A single shared DialogPlus click listener that dismisses the dialog only when the clicked view
 * has the id tv_ok and ignores every other click.
 */
package com.qualador.airent.business.submit.viewmodel

import android.view.View
import com.qualador.airent.R
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.DialogPlus

internal object ConfirmClickListener : OnClickListener {
    override fun onClick(dialog: DialogPlus, view: View) {
        if (view.id == R.id.tv_ok)
            dialog.dismiss()
    }
}
