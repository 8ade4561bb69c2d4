package com.alipay.deviceid.module.binding

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData

/**
 * Live data helpers beside android.arch's Transformations.
 */
object MyTransformations {

    /**
     * From now on every value of source is also set on target; returns target.
     */
    fun <T : Any> fillUp(target: MediatorLiveData<T>, source: LiveData<T>): MediatorLiveData<T> {
        target.addSource(source) { target.value = it }
        return target
    }
}
