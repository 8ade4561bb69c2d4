/*
 * Hands subclasses MutableLiveData of RequestState that by default already holds a loading state,
 * so a new observer receives loading at once.
 */
package com.qualador.commonlib.base.mvvm

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.network.RequestState

open class LiveDataFactory {

    protected fun <T> createLiveData(loading:Boolean = true): MutableLiveData<RequestState<T>> {
        val data:MutableLiveData<RequestState<T>> = MutableLiveData()
        if(loading){
            // setValue must run on the main thread, so a loading LiveData has to be created there.
            data.value= RequestState.loading()
        }
        return data
    }

}
