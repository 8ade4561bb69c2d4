/*
 * Logs in with a phone number and SMS code through the phone registration endpoint, marking the
 * request with type app_login_sms_code. The LoginModel result arrives later in the returned
 * LiveData.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.loginflow.model.LoginModel
import java.util.HashMap

class SmsLoginViewModel : LiveDataFactory() {
    fun smsLogin(phoneNum: String, smsCode: String, page: String): MutableLiveData<RequestState<LoginModel>> {
        // All four entries become query parameters. The fixed type value is the only thing that
        // separates this request from WechatBindViewModel.bindWechat.
        val map = HashMap<String, String>()
        map["phone"] = phoneNum
        map["sms_code"] = smsCode
        map["page"] = page
        map["type"] = "app_login_sms_code"

        val liveData = createLiveData<LoginModel>()
        LoginApiHolder.getLoginService().registerPhoneAccount(map)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }


}
