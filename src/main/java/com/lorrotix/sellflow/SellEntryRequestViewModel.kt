package com.lorrotix.sellflow

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.binding.rn
import com.alipay.deviceid.module.x.ru

class SellEntryRequestViewModel : LiveDataFactory() {

    /**
     * Callers get the LiveData back and observe it; it is handed to the subscriber that the
     * request result flows into.
     */
    fun loadData(): MutableLiveData<RequestState<Any>> {
        val liveData = createLiveData()
        rn.a().a().compose(ApiTransformers.unwrapData())
            .subscribe(ru<Any>(liveData))
        return liveData
    }
}
