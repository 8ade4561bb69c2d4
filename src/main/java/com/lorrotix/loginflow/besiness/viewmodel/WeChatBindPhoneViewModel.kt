/*
 * Applies the same phone-entry logic as PhoneLoginViewModel. Spaces are stripped from phoneInput
 * on each change, formatValid follows PhoneUtils.isPhoneNumber, and phoneValid follows whether any
 * text is left. clearCommand blanks the input, and when the field was not already empty the
 * callback then sets phoneValid to false.
 */
package com.lorrotix.loginflow.besiness.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.PhoneUtils
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.x.ConditionalActionImpl

import rx.functions.Action1

class WeChatBindPhoneViewModel : MvvmBaseViewModel() {

    val phoneInput = ObservableField<String>("")
    val phoneValid = ObservableBoolean(false)
    val hintVisible = ObservableBoolean(true)
    val formatValid = ObservableBoolean(false)

    val codeField = ObservableField<String>("")
    val passwordField = ObservableField<String>("")
    val captchaField = ObservableField<String>("")
    val nicknameField = ObservableField<String>("")
    val remarkField = ObservableField<String>("")

    val successEvent = MutableLiveData<View>()
    val errorEvent = MutableLiveData<View>()

    val clearCommand = ConditionalActionImpl<View>(Action1 {
        phoneInput.set("")
    })

    /**
     * Only a set with a different value reaches this callback, so the flags stay false until the
     * first such edit. Input made only of spaces strips to an empty string and leaves phoneValid
     * false.
     */
    init {
        phoneInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender == phoneInput) {
                    val text = phoneInput.get()?.replace(" ", "")
                    formatValid.set(PhoneUtils.isPhoneNumber(text))
                    phoneValid.set(StringUtils.isNotEmpty(text))
                }
            }
        })
    }

    /**
     * Returns the input with all spaces removed. If phoneInput holds null, the safe call yields
     * null and !! throws NullPointerException.
     */
    fun getPhoneDigits(): String {
        return phoneInput.get()?.replace(" ", "")!!
    }
}
