/*
 * Serves as the SKU popup's close command: each call builds an EventBusBean with event
 * sell_close_sku_dialog and posts it on the default EventBus, without reading the clicked view.
 */
package com.lorrotix.sellflow.besiness.product.viewmodel

import android.view.View

import com.qualador.commonlib.model.EventBusBean

import org.greenrobot.eventbus.EventBus

import rx.functions.Action1

internal object SkuCloseAction : Action1<View> {
    override fun call(view: View) {
        postCloseEvent(view)
    }

    fun postCloseEvent(view: View) {
        val eventBusBean = EventBusBean()
        eventBusBean.event = "sell_close_sku_dialog"
        EventBus.getDefault().post(eventBusBean)
    }
}
