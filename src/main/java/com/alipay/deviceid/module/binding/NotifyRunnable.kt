/*
 * Runs on the UI thread, setting MessageBus's changed flag and then notifying observers with the
 * message.
 */
package com.alipay.deviceid.module.binding

class NotifyRunnable (private val msg:NotifyMsgEntity) :Runnable{

    override fun run() {
        MessageBus.notifyChanged(MessageBus)
        MessageBus.notifyObservers(msg)
    }


}
