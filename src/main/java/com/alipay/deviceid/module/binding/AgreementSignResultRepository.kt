package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.submit.AgreementSignResult
import com.qualador.airent.model.submit.FaceLink
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.x.RequestStateSubscriber

/**
 * Requests of the agreement signing result page: the result of a sign and the face-sign link.
 */
class AgreementSignResultRepository : LiveDataFactory() {
    fun a(order_no: String, business_id: String, sign_no: String, type: String): MutableLiveData<RequestState<AgreementSignResult>> {
        val data = createLiveData<AgreementSignResult>()
        LeaseServiceHolder.getAgreementApi().getSignResultPage(order_no, business_id, sign_no, type)
                .compose(ApiTransformers.unwrapData<AgreementSignResult>())
                .subscribe(RequestStateSubscriber(data))
        return data
    }

    fun b(order_no: String, business_id: String, callback_url: String, sign_no: String): MutableLiveData<RequestState<FaceLink>> {
        val data = createLiveData<FaceLink>()
        LeaseServiceHolder.getAgreementApi().getFaceLink(order_no, business_id, callback_url, sign_no)
                .compose(ApiTransformers.unwrapData<FaceLink>())
                .subscribe(RequestStateSubscriber(data))
        return data
    }
}
