/*
 * Backs the ID authentication screen with bound fields for name, ID number and the agreement
 * checkbox. The submit action validates them in a fixed order before calling checkIdAuthentication
 * on the activity. authorizeUser reports the checkbox state to the server under the action name
 * userAuthorize. It toggles the checkbox back when the order number is empty, the call fails, or
 * the reply does not carry success true.
 */
package com.qualador.airent.business.submit.viewmodel

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View
import com.qualador.airent.business.submit.IDAuthenticationActivity
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.ErrorHandler
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.binding.RealNameCheckRepository
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.RequestSubscriber
import rx.functions.Action1

class IDAuthenticationViewModel(val activity: IDAuthenticationActivity,
                                private val repository: RealNameCheckRepository)
    : MvvmBaseViewModel() {
    val name = ObservableField("")
    val idNumber = ObservableField("")
    val agreementChecked = ObservableBoolean(false)

    val submitClick = ConditionalActionImpl<View>(Action1 {
        // The branches are tested in order and stop at the first match: empty name, empty ID,
        // length other than 18, then unchecked agreement. For example, a 15-character ID fails the
        // length check before the checkbox is looked at. Only the length of the ID is checked, not
        // its characters.
        when {
            StringUtils.isEmpty(name.get()) -> ToastUtils.showErrorToast("请输入姓名")
            StringUtils.isEmpty(idNumber.get()) -> ToastUtils.showErrorToast("请输入身份证号")
            idNumber.get()?.length != 18 -> ToastUtils.showErrorToast("请输入正确的身份证号")
            ! agreementChecked.get() -> {
                // When the agreement is unchecked, initBinding is called on the activity before
                // the toast is shown.
                activity.initBinding()
                ToastUtils.showErrorToast("请阅读并同意协议")
            }
            else -> { activity.checkIdAuthentication(name.get(), idNumber.get()) }
        }
    })

    val hideKeyboardClick = ConditionalActionImpl<View>(Action1 {
        activity.hideKeyboard()
    })

    fun authorizeUser(order_no: String) {
        // With an empty order number no request is made, and the checkbox is flipped back at once.
        if (StringUtils.isNotEmpty(order_no))
            LeaseServiceHolder.getAppApi().saveUserCheckAction(order_no, if(agreementChecked.get()) "1" else "2", "userAuthorize")
                    .compose(ApiTransformers.instance.unwrapData())
                    .subscribe(object : RequestSubscriber<JSONObject>() {
                        // the checkbox is toggled back when the server does not accept the change
                        override fun onSuccess(data: JSONObject?) {
                            // A null body, or a success value that is false or absent, counts as
                            // not accepted.
                            if (data == null || !data.getBooleanValue("success")) {
                                agreementChecked.set(!agreementChecked.get())
                            }
                        }

                        // A request or unwrap error reverts the checkbox and passes the throwable
                        // to ErrorHandler.
                        override fun onFailure(e: Throwable?) {
                            agreementChecked.set(!agreementChecked.get())
                            ErrorHandler.handleError(e)
                        }
                    })
        else
            agreementChecked.set(!agreementChecked.get())
    }
}
