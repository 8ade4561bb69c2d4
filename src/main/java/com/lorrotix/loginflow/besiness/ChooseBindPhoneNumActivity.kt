/*
 * Shows the screen for choosing how to bind a phone number, building its
 * ChooseBindPhoneNumViewModel from the injected phone and fromFlag. The injected page is copied
 * into that view model only when it is non-empty.
 */
package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.LoginActivityChooseBindPhoneNumBinding
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.ChooseBindPhoneNumViewModel
import kotlin.jvm.JvmField

@Route(path = "/Login/aChooseBindPhoneNum")
class ChooseBindPhoneNumActivity : MvvmBaseActivity<LoginActivityChooseBindPhoneNumBinding>() {
    @Autowired
    @JvmField
    var phone: String = ""

    /**
     * Stays -1 when no value is injected; it is passed to the view model at creation.
     */
    @Autowired
    @JvmField
    var fromFlag: Int = -1

    @Autowired
    @JvmField
    var page: String = ""

    private val activity: ChooseBindPhoneNumActivity = this

    /**
     * Both phone and fromFlag are read once, when the factory first builds the view model, so
     * their injected values must already be set.
     */
    private val viewModel: ChooseBindPhoneNumViewModel by lazy {
        ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChooseBindPhoneNumViewModel(phone, fromFlag) as T
            }
        })[ChooseBindPhoneNumViewModel::class.java]
    }

    override val layoutResId: Int
        get() = R.layout.login_activity_choose_bind_phone_num

    override fun bindViews(binding: LoginActivityChooseBindPhoneNumBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(bundle: Bundle?) {
        titleLayoutViewModel.a.set("")

        // An empty page leaves the view model's own page value untouched.
        if (StringUtils.isNotEmpty(page)) {
            viewModel.page = page
        }
    }
}
