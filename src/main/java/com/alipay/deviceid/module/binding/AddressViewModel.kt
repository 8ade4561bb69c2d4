/*
 * Exposes the delivery-address read and save requests to the UI as LiveData. Each method creates a
 * fresh RequestState LiveData, starts the request with its unwrapped payload piped in through
 * LiveDataSubscriber, and returns the LiveData at once, before any result arrives.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.address.model.ReturnAddressInfo
import com.lorrotix.address.model.SubmitInfo

class AddressViewModel : LiveDataFactory() {

    fun getReturnAddressInfo(storeCode: String, type: String?): MutableLiveData<RequestState<ReturnAddressInfo>> {
        val liveData = createLiveData<ReturnAddressInfo>()
        ApiProvider.getApi().getDeliveryAddress(storeCode, type)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    /**
     * The map goes out as the form body unchanged, so the caller decides every field name and
     * value.
     */
    fun submitDeliveryAddress(map: MutableMap<String, String>): MutableLiveData<RequestState<SubmitInfo>> {
        val liveData = createLiveData<SubmitInfo>()
        ApiProvider.getApi().saveDeliveryAddress(map)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }
}
