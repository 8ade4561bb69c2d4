/*
 * Tracks a phone number as typed, with spaces allowed, and keeps two flags in step with it:
 * formatValid comes from PhoneUtils.isPhoneNumber and phoneValid from whether the stripped text is
 * non-empty. A change callback registered in init updates both flags, and getPhoneDigits returns
 * the stripped number. The other text fields and events only hold values for the view.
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

class PhoneLoginViewModel : MvvmBaseViewModel() {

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
     * The callback fires only when set changes the value, not for the initial empty string, so
     * both flags stay false until the first real edit. For "12 34" the checked text is "1234",
     * which makes phoneValid true.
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
     * Strips every space, so "12 34" gives "1234". If phoneInput holds null, !! throws
     * NullPointerException.
     */
    fun getPhoneDigits(): String {
        return phoneInput.get()?.replace(" ", "")!!
    }
}
