/*
 * A single shared dialog listener that dismisses the dialog only when the clicked view has id
 * tv_colse, and ignores other clicks and null arguments.
 */
package com.lorrotix.address.mvvm.ui.activity

import android.view.View
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.DialogPlus
import com.lorrotix.address.R

internal object CloseButtonListener : OnClickListener {

    override fun onClick(dialog: DialogPlus?, view: View?) {
        if (view != null && view.id == R.id.tv_colse && dialog != null) {
            dialog.dismiss()
        }
    }
}
