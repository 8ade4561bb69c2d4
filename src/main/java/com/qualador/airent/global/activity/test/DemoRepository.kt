/*
 * Requests the app version and reports progress as RequestState values in a MutableLiveData.
 * fetchVersion returns that live data already set to loading, and VersionObserver later replaces
 * the state with success or error.
 */
package com.qualador.airent.global.activity.test

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.home.VersionInfoV3
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.binding.RequestSubscriber

class DemoRepository : LiveDataFactory() {

    fun fetchVersion(): MutableLiveData<RequestState<VersionInfoV3>> {
        val data = MutableLiveData<RequestState<VersionInfoV3>>()
        // setValue applies at once and must run on the main thread, so observers start from the
        // loading state.
        data.value = RequestState.loading()
        LeaseServiceHolder.getAppApi().getAppVersion()
                .compose(ApiTransformers.unwrapData())
                .subscribe(VersionObserver(data))
        return data
    }


    private class VersionObserver internal constructor(private val data: MutableLiveData<RequestState<VersionInfoV3>>) : RequestSubscriber<VersionInfoV3>() {

        /**
         * postValue may be called from any thread and delivers on the main thread, so the callback
         * thread does not matter here.
         */
        override fun onSuccess(versionInfoV3: VersionInfoV3?) {
            data.postValue(RequestState.success<VersionInfoV3>(versionInfoV3))
        }

        override fun onFailure(e: Throwable?) {
            data.postValue(RequestState.error<VersionInfoV3>(e))
        }
    }
}
