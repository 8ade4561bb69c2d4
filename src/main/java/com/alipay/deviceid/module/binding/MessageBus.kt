/*
 * Process-wide java.util.Observable that delivers NotifyMsgEntity messages to observers on the UI
 * thread. postState wraps a code in a message, and dispatch posts a NotifyRunnable. That runnable
 * sets the changed flag before notifyObservers, because Observable only notifies when the flag is
 * set.
 */
package com.alipay.deviceid.module.binding

import java.util.Observable

import com.qualador.airent.util.UiThreadUtils

object MessageBus :Observable(){
    var state = 2
        private set
    private const val STATE_THREE = 3
    private const val STATE_FOUR = 4
    private const val STATE_SIX = 6
    private const val STATE_SEVEN = 7
    private const val STATE_EIGHT = 8
    private const val STATE_NINE = 9
    private const val STATE_TEN = 10
    private const val STATE_ONE = 1


    /**
     * setChanged is protected in Observable, so this public wrapper lets NotifyRunnable set the
     * flag.
     */
    fun notifyChanged(bus:MessageBus){
        bus.setChanged()
    }

    fun postState(code:Int){
        val msg = NotifyMsgEntity()
        msg.code = code
        dispatch(msg)
    }

    fun dispatch(msg:NotifyMsgEntity){
        UiThreadUtils.runOnUiThread(NotifyRunnable(msg))
    }
}
