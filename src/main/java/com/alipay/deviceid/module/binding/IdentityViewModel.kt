/*
 * Sends two requests on the primary service. One passes name and identi_card to getRealNameCheck
 * and yields the unwrapped result as a raw JSONObject. The other fetches AgreementInfo from
 * realManAgreement. Each call builds a new LiveData, unwraps the response with ApiTransformers and
 * feeds it through a LiveDataObserver.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.submit.AgreementInfo
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alibaba.fastjson.JSONObject

class IdentityViewModel : LiveDataFactory() {

    /**
     * The JSONObject is handed on without parsing, so callers must read its fields themselves.
     */
    fun fetchAuthInfo(name: String, identi_card: String): MutableLiveData<RequestState<JSONObject>> {
        val data = createLiveData<JSONObject>()
        ServiceHolder.getPrimaryService().getRealNameCheck(name, identi_card)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataObserver(data))
        return data
    }

    fun fetchAgreementInfo(): MutableLiveData<RequestState<AgreementInfo>> {
        val data = createLiveData<AgreementInfo>()
        ServiceHolder.getPrimaryService()
                .realManAgreement
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataObserver(data))
        return data
    }
}
