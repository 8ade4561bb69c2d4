/*
 * Publishes a request's outcome into the given LiveData as a RequestState success or error, and
 * also hands errors to ErrorHandler.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData

import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.ErrorHandler

class LiveDataSubscriber<T>(private val liveData: MutableLiveData<RequestState<T>>) : ApiSubscriber<T>() {
    override fun onSuccess(t: T) {
        liveData.value = RequestState.success(t)
    }

    override fun onFailure(e: Throwable?) {

        // Assigning value calls setValue, which must run on the main thread.
        liveData.value = RequestState.error(e)
        e?.let { ErrorHandler.handleError(e) }
    }
}
