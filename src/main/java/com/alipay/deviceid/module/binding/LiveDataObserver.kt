package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.network.RequestState
import rx.Subscriber

/**
 * Reports a request into live data: loading when it starts, then success with each value, or the
 * error.
 */
class LiveDataObserver<T>(private val data: MutableLiveData<RequestState<T>>) : Subscriber<T>() {

    override fun onStart() {
        data.value = RequestState.loading()
    }

    override fun onNext(t: T) {
        data.value = RequestState.success(t)
    }

    override fun onError(e: Throwable) {
        data.value = RequestState.error(e)
    }

    override fun onCompleted() {
    }
}
