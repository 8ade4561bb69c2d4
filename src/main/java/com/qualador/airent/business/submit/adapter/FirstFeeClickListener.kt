/*
 * Handles a tap on the first-fee link: it logs a tracking event, then posts a plain String to the
 * default EventBus, so every subscriber to String events receives it.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import com.qualador.airent.util.TrackingUtils
import org.greenrobot.eventbus.EventBus

internal object FirstFeeClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        TrackingUtils.logScreenWithParam("EvaluationResult", "FirstFeeBreakdown");
        EventBus.getDefault().post("eb_show_evaluate_result_dialog")
    }
}
