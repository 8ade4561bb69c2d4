/*
 * Exposes two requests on the secondary service, each returning a new LiveData that a
 * LiveDataObserver fills with the response after ApiTransformers.unwrapData unwraps it. One calls
 * getSignResultPage for an order, and the other calls getFaceLink with a callback URL. Each call
 * sends its own request.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.submit.AgreementSignResult
import com.qualador.airent.model.submit.FaceLink
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState

class AgreementSignViewModel : LiveDataFactory() {
    fun signAgreement(order_no: String, business_id: String, sign_no: String, type: String): MutableLiveData<RequestState<AgreementSignResult>> {
        val data = createLiveData<AgreementSignResult>()
        ServiceHolder.getSecondaryService().getSignResultPage(order_no, business_id, sign_no, type)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataObserver(data))
        // The LiveData is returned right after subscribing, so callers must observe it to get the
        // outcome.
        return data
    }

    fun requestFaceLink(order_no: String, business_id: String, callback_url: String, sign_no: String): MutableLiveData<RequestState<FaceLink>> {
        val data = createLiveData<FaceLink>()
        ServiceHolder.getSecondaryService().getFaceLink(order_no, business_id, callback_url, sign_no)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataObserver(data))
        return data
    }
}
