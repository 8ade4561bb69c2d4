/*
 * Wraps the agreement-signing calls of the API from LeaseServiceHolder.getAgreementApi() as
 * LiveData of RequestState. Each method creates its LiveData through the inherited createLiveData,
 * starts the request, runs it through ApiTransformers.unwrapData and subscribes a
 * RequestStateSubscriber bound to that LiveData. It then returns the LiveData at once, so the
 * caller observes the result instead of waiting for it. The page, submit and check calls send
 * nothing when order_no or business_id is empty, and the caller then holds a LiveData that this
 * method never feeds.
 */
package com.alipay.deviceid.module.x

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.submit.AgreementSignPage
import com.qualador.airent.model.submit.SubmitSignInfo
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.fastjson.JSONObject

class AgreementSigningRepository : LiveDataFactory() {
    /**
     * pay_no is passed through unchecked; only order_no and business_id must be non-empty for the
     * request to start.
     */
    fun getAgreementSignPage(order_no: String, pay_no:String, business_id: String): MutableLiveData<RequestState<AgreementSignPage>> {
        val data = createLiveData<AgreementSignPage>()
        if (StringUtils.isNotEmpty(order_no) && StringUtils.isNotEmpty(business_id)) {
            LeaseServiceHolder.getAgreementApi().getAgreementSignPage(order_no, pay_no, business_id)
                .compose(ApiTransformers.unwrapData<AgreementSignPage>())
                .subscribe(RequestStateSubscriber(data))
        }
        return data
    }

    fun submitSignInfo(
            order_no: String,
            business_id: String,
            sign_no: String?,
            pay_no:String
    ): MutableLiveData<RequestState<SubmitSignInfo>> {
        val data = createLiveData<SubmitSignInfo>()
        if (StringUtils.isNotEmpty(order_no) && StringUtils.isNotEmpty(business_id)) {
            // The API takes business_id before sign_no and pay_no here, unlike
            // getAgreementSignPage, where pay_no comes second; sign_no may be null and is
            // forwarded as is.
            LeaseServiceHolder.getAgreementApi().submitSignInfo(order_no, business_id, sign_no, pay_no)
                .compose(ApiTransformers.unwrapData<SubmitSignInfo>())
                .subscribe(RequestStateSubscriber(data))
        }
        return data
    }

    fun checkAgreementSign(order_no: String, business_id: String): MutableLiveData<RequestState<JSONObject>> {
        val data = createLiveData<JSONObject>()
        if (StringUtils.isNotEmpty(order_no) && StringUtils.isNotEmpty(business_id)) {
            // The type for unwrapData is inferred from the JSONObject LiveData that RequestStateSubscriber wraps.
            LeaseServiceHolder.getAgreementApi().checkAgreementSign(order_no, business_id)
                    .compose(ApiTransformers.unwrapData())
                    .subscribe(RequestStateSubscriber(data))
        }
        return data
    }

    fun getSignVerifyCode(order_no: String, business_id: String, sign_no: String): MutableLiveData<RequestState<JSONObject>> {
        val data = createLiveData<JSONObject>()
        // Unlike the calls above, neither verify code call checks its arguments, so a request is always
        // sent.
        LeaseServiceHolder.getAgreementApi().getSignVerifyCode(order_no, business_id, sign_no)
                .compose(ApiTransformers.unwrapData())
                .subscribe(RequestStateSubscriber(data))
        return data
    }

    fun submitSignVerifyCode(order_no: String, business_id: String, sign_no: String, verify_code: String): MutableLiveData<RequestState<JSONObject>> {
        val data = createLiveData<JSONObject>()
        // Like getSignVerifyCode, verify_code is forwarded without a check, so an empty code still
        // goes into the request.
        LeaseServiceHolder.getAgreementApi().submitSignVerifyCode(order_no, business_id, sign_no, verify_code)
                .compose(ApiTransformers.unwrapData())
                .subscribe(RequestStateSubscriber(data))
        return data
    }
}
