/*
 * Wraps three WeChat binding requests: binding a phone by SMS code, querying the current binding
 * status, and sending a WeChat union id to the bind endpoint. Each method starts its request at
 * once and returns a new LiveData that later holds the unwrapped result.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.loginflow.model.LoginModel
import java.util.HashMap

class WechatBindViewModel : LiveDataFactory() {
    /**
     * Uses the same endpoint and fields as SmsLoginViewModel.smsLogin. Only the fixed type
     * wechat_bind marks this request as a binding.
     */
    fun bindWechat(phoneNum: String, smsCode: String, page: String): MutableLiveData<RequestState<LoginModel>> {
        val map = HashMap<String, String>()
        map["phone"] = phoneNum
        map["sms_code"] = smsCode
        map["page"] = page
        map["type"] = "wechat_bind"

        val liveData = createLiveData<LoginModel>()
        LoginApiHolder.getLoginService().registerPhoneAccount(map)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    fun getWechatBindStatus(): MutableLiveData<RequestState<JSONObject>> {
        val liveData = createLiveData<JSONObject>()
        LoginApiHolder.getLoginService().queryWechatBind()
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    /**
     * Sends the union id as a query parameter to the wechat-bind GET and passes the JSON reply on
     * unparsed.
     */
    fun bindWechatUnionid(wechatUnionid: String): MutableLiveData<RequestState<JSONObject>> {
        val liveData = createLiveData<JSONObject>()
        LoginApiHolder.getLoginService().checkWechatBind(wechatUnionid)
                .compose(ApiTransformers.unwrapData())
                .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }


}
