/*
 * Checks an SMS code for a phone number, with the caller choosing the type sent along, and reports
 * the raw JSON payload through a LiveData that is returned before the request completes.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState

class VerifySmsViewModel : LiveDataFactory() {
    fun verifySmsCode(phone: String, smsCode: String, type: String): MutableLiveData<RequestState<JSONObject>> {
        val liveData = createLiveData<JSONObject>()
        LoginApiHolder.getLoginService().verifySmsCodeForLogin(phone, smsCode, type)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }


}
