/*
 * Holds the state for changing a bound phone number, seeded from the number passed in: the raw
 * number goes to phoneInput, and one masked form goes to both maskedPhone and encryptedPhone.
 * clearCodeCommand blanks the code input, and successEvent and errorEvent carry results to the
 * view.
 */
package com.lorrotix.loginflow.besiness.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.x.ConditionalActionImpl

import rx.functions.Action1

class ChangeBindPhoneNumViewModel(private val phoneNum: String) : MvvmBaseViewModel() {

    val phoneInput = ObservableField<String>("")
    val maskedPhone = ObservableField<String>("")
    val encryptedPhone = ObservableField<String>("")
    val codeInput = ObservableField<String>("")
    val clearEnabled = ObservableBoolean(true)
    val errorShown = ObservableBoolean(false)
    val submitEnabled = ObservableBoolean(true)
    val loading = ObservableBoolean(false)

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the fields it
     * sets. For an empty phoneNum all three text fields keep their empty strings.
     */
    init {
        if (StringUtils.isNotEmpty(phoneNum)) {
            phoneInput.set(phoneNum)
            val masked = StringUtils.maskPhoneOrDefault(phoneNum)
            maskedPhone.set(masked)
            encryptedPhone.set(masked)
        }
    }

    val clearCodeCommand = ConditionalActionImpl<View>(Action1 {
        codeInput.set("")
    })

    val successEvent = MutableLiveData<View>()
    val errorEvent = MutableLiveData<View>()
}
