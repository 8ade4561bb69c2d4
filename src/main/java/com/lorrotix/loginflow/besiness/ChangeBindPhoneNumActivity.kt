package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.binding.acl
import com.alipay.deviceid.module.binding.alb
import com.alipay.deviceid.module.binding.alg
import com.alipay.deviceid.module.binding.se
import com.alipay.deviceid.module.binding.si
import com.alipay.deviceid.module.binding.sj
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.ChangeBindPhoneNumViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import kotlin.jvm.JvmField

@Route(path = "/Login/aChangeBindPhoneNum")
class ChangeBindPhoneNumActivity : MvvmBaseActivity<alg>() {

    @Autowired
    @JvmField
    var phone: String = ""

    private val activity: ChangeBindPhoneNumActivity = this

    private val smsCodeHelper: sj = sj(activity, object : si {
        override fun a() {
            viewModel.encryptedPhone.set("验证码已发送至您的手机" + viewModel.maskedPhone.get())
            se.a().d()
        }

        override fun b() {
        }
    })

    fun initBinding(): sj {
        return smsCodeHelper
    }

    private val viewModel: ChangeBindPhoneNumViewModel by lazy {
        ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return ChangeBindPhoneNumViewModel(phone) as T
            }
        })[ChangeBindPhoneNumViewModel::class.java]
    }


    override fun getLayoutResId(): Int {
        return R.layout.login_activity_change_bind_phone_num
    }

    override fun bindViews(binding: alg) {
        binding.a(viewModel)
    }

    override fun initData(bundle: Bundle?) {
        titleLayoutViewModel.title.set("")

        se.a().a(binding.e)

        ViewUtils.setup(binding.d)

        acl.a(binding.c)
                .map(NotEmptyFilter)
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Any?> {
                    run {
                        viewModel.loading.set(it as Boolean)
                    }
                })

        acl.a(binding.c)
                .map(CodeLengthFilter)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Any?> {
                    run {
                        val validLength = it as Boolean
                        if (validLength) {
                            viewModel.submitEnabled.set(true)
                        } else if (viewModel.errorShown.get()) {
                            viewModel.submitEnabled.set(false)
                        } else {
                            viewModel.submitEnabled.set(true)
                        }
                    }
                })

        viewModel.successEvent.observe(this, Observer {
            run {
                initBinding().a(viewModel.originalPhone.get()!!, "app_update_bind_sms_code")
            }
        })

        viewModel.errorEvent.observe(this, Observer {
            run {
                changePhone()
            }
        })
    }

    private fun changePhone() {
        if (viewModel.errorShown.get()) {
            val verifySmsViewModel = alb()
            val phone = viewModel.originalPhone.get()!!
            val verifyCode = viewModel.code.get()!!
            handleData(verifySmsViewModel.a(phone, verifyCode, "app_update_bind_sms_code")) { json: JSONObject ->
                run {
                    if (json.getBooleanValue("verify_res")) {
                        ARouter.getInstance()
                                .build("/app/BindPhoneNum")
                                .withString("title", "")
                                .withString("describeText", "请输入新的手机号")
                                .withString("oldPhone", viewModel.originalPhone.get())
                                .withBoolean("isChangeBindPhone", true)
                                    .withInt("verifyCode", 0)
                                .withString("source", "user_center")
                                .navigation()
                    }
                }
            }
        } else {
            viewModel.errorShown.set(true)
            viewModel.submitEnabled.set(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        se.a().c()
    }
}
