/*
 * Shows a phone number passed in and, through navigateCommand, opens the /Login/aBindPhoneNum
 * route carrying fromFlag, a fixed source of user_center and the current page. emptyCommand
 * accepts a click and does nothing.
 */
package com.lorrotix.loginflow.besiness.viewmodel

import android.databinding.ObservableField
import android.view.View

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.deviceid.module.x.ConditionalActionImpl

import rx.functions.Action1

class ChooseBindPhoneNumViewModel(private val phone: String, val fromFlag: Int) : MvvmBaseViewModel() {

    var phoneInput = ObservableField<String>("")
    /**
     * This value is read when navigateCommand runs, not when the command is built, so the route
     * receives whatever was set before the click.
     */
    var page: String = ""

    init {
        if (StringUtils.isNotEmpty(phone)) {
            phoneInput.set(phone)
        }
    }

    val emptyCommand = ConditionalActionImpl<View>(Action1 {
        // Clicks are ignored.
    })

    val navigateCommand = ConditionalActionImpl<View>(Action1 {
        ARouter.getInstance()
            .build("/Login/aBindPhoneNum")
            .withInt("fromFlag", fromFlag)
            .withString("source", "user_center")
            .withString("page", page)
            .navigation()
    })
}
