/*
 * Sends a user-info request on the primary API client and unwraps the response data. Results go
 * into a LiveData from the factory through LiveDataSubscriber. loadData returns that LiveData at
 * once, and the value arrives later.
 */
package com.lorrotix.sellflow

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.model.UserInfo
import com.alipay.deviceid.module.binding.LiveDataSubscriber
import com.alipay.deviceid.module.binding.RestfulApi

class SellEntryRequestViewModel : LiveDataFactory() {

    fun loadData(): MutableLiveData<RequestState<Any>> {
        val liveData = createLiveData<Any>()
        RestfulApi.getPrimaryClient().getUserInfo().compose(ApiTransformers.unwrapData<UserInfo>())
            .subscribe(LiveDataSubscriber<Any>(liveData))
        return liveData
    }
}
