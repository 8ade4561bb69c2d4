/*
 * Holds the bindable state for a phone-binding screen: a fixed prompt, the phone and code text,
 * four flags, two commands that each blank one text field, and successEvent and errorEvent
 * LiveData for the view to observe.
 */
package com.lorrotix.loginflow.besiness.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl

import rx.functions.Action1

class BindPhoneNumViewModel : MvvmBaseViewModel() {

    var tip = ObservableField<String>("为了更好的体验租机服务，请绑定手机号")

    var phoneText = ObservableField<String>("")
    var codeText = ObservableField<String>("")
    /**
     * These flags start false and nothing in this class changes them, so they stay false until
     * code outside the class sets them.
     */
    var sendCodeEnabled = ObservableBoolean(false)
    var loginEnabled = ObservableBoolean(false)
    var passwordVisible = ObservableBoolean(false)
    var agreeChecked = ObservableBoolean(false)

    val clearPhoneCommand = ConditionalActionImpl<View>(Action1 {
        phoneText.set("")
    })

    val clearCodeCommand = ConditionalActionImpl<View>(Action1 {
        codeText.set("")
    })

    val successEvent = MutableLiveData<View>()
    val errorEvent = MutableLiveData<View>()
}
