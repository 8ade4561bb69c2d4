/*
 * Adds an infix form of MyTransformations.fillUp, so the call reads mediator fillUp source.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData

infix fun <T : Any> MediatorLiveData<T>.fillUp(sourece: LiveData<T>): MediatorLiveData<T> {
    return MyTransformations.fillUp(this, sourece)
}
