package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.submit.AgreementInfo
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.x.RequestStateSubscriber
import com.alibaba.fastjson.JSONObject

/**
 * Requests of the real-name check page: the authorisation agreement and the name and ID check.
 */
class RealNameCheckRepository : LiveDataFactory() {
    fun a(): MutableLiveData<RequestState<AgreementInfo>> {
        val data = createLiveData<AgreementInfo>()
        LeaseServiceHolder.getAppApi().getRealManAgreement()
                .compose(ApiTransformers.unwrapData<AgreementInfo>())
                .subscribe(RequestStateSubscriber(data))
        return data
    }

    fun a(name: String, identi_card: String): MutableLiveData<RequestState<JSONObject>> {
        val data = createLiveData<JSONObject>()
        LeaseServiceHolder.getAppApi().getRealNameCheck(name, identi_card)
                .compose(ApiTransformers.unwrapData<JSONObject>())
                .subscribe(RequestStateSubscriber(data))
        return data
    }
}
