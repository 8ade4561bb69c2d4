/*
 * Click listener that records the category event "listDetail" with value "no" through EventTracker
 * and then dismisses the dialog it was constructed with.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.app.Dialog
import android.view.View
import com.qualador.commonlib.utils.EventTracker

class DeclineDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.instance.trackCategoryEvent("listDetail","no")
        dialog.dismiss()
    }
}
