/*
 * Sends a phone verification and binding request with parameters built by the caller, and reports
 * the LoginModel result through a new LiveData.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.loginflow.model.LoginModel

class BindPhoneViewModel : LiveDataFactory() {
    /**
     * Every call starts its own request and returns its own LiveData, so observers must watch the
     * instance returned here.
     */
    fun loginWithParams(map: Map<String, String>): MutableLiveData<RequestState<LoginModel>> {
        val liveData = createLiveData<LoginModel>()
        LoginApiHolder.getLoginService().verifyAndBindPhone(map)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }
}
