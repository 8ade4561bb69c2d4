package com.qualador.airent.business.submit.viewmodel

import android.view.View
import com.qualador.airent.R
import com.alipay.deviceid.module.binding.aey
import com.orhanobut.dialogplus.DialogPlus

internal object ConfirmClickListener : aey {
    override fun onClick(dialog: DialogPlus, view: View) {
        // Only the tv_ok view dismisses. Other clicks leave the dialog open.
        if (view.id == R.id.tv_ok)
            dialog.dismiss()
    }
}
