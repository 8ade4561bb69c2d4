/*
 * Turns each emitted item into a call of the action with the stored view; the item's value is
 * ignored.
 */
package com.alipay.deviceid.module.binding

import android.view.View

import rx.functions.Action1

class ClickCallbackAdapter<T>(private val action:Action1<View>, private val view:View) : Action1<T> {

    override fun call(t: T) {
        onClickEvent(null)
    }

    fun onClickEvent(v:Void?){
        action.call(view)
    }
}
