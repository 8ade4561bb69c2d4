/*
 * Lets the user confirm an SMS code before changing the bound phone number. The activity builds
 * its ChangeBindPhoneNumViewModel from the injected phone, then feeds edits of binding.c into two
 * flags on that view model: a not-empty flag and a length-at-least-four flag. When successEvent
 * fires, smsCodeHelper requests a code, and its onStart callback sets the sent-to message and
 * starts the shared countdown. Each errorEvent goes to changePhone, which only flags an error the
 * first time and verifies the code on later calls. Verification navigates to /Login/aBindPhoneNum
 * when it succeeds.
 */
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
import com.alipay.deviceid.module.binding.ChangeBindPhoneNumBinding
import com.alipay.deviceid.module.binding.LifecycleCallback
import com.alipay.deviceid.module.binding.SmsCodeDialog
import com.alipay.deviceid.module.binding.TextChangeObservable
import com.alipay.deviceid.module.binding.VerifyCodeTimer
import com.alipay.deviceid.module.binding.VerifySmsViewModel
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.ChangeBindPhoneNumViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import kotlin.jvm.JvmField

@Route(path = "/Login/aChangeBindPhoneNum")
class ChangeBindPhoneNumActivity : MvvmBaseActivity<ChangeBindPhoneNumBinding>() {

    @Autowired
    @JvmField
    var phone: String = ""

    private val activity: ChangeBindPhoneNumActivity = this

    /**
     * Created during construction with this activity; onStart writes the sent-to text plus
     * maskedPhone into encryptedPhone and starts the countdown bound in initData.
     */
    private val smsCodeHelper: SmsCodeDialog = SmsCodeDialog(activity, object : LifecycleCallback {
        override fun onStart() {
            viewModel.encryptedPhone.set("验证码已发送至您的手机" + viewModel.maskedPhone.get())
            VerifyCodeTimer.getInstance().startCountdown()
        }

        override fun onStop() {
        }
    })

    /**
     * Hands out the single SmsCodeDialog field; the successEvent observer requests codes through
     * it.
     */
    fun initBinding(): SmsCodeDialog {
        return smsCodeHelper
    }

    /**
     * The factory ignores modelClass and always returns ChangeBindPhoneNumViewModel(phone), so the
     * cast holds only for the class requested here.
     */
    private val viewModel: ChangeBindPhoneNumViewModel by lazy {
        ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChangeBindPhoneNumViewModel(phone) as T
            }
        })[ChangeBindPhoneNumViewModel::class.java]
    }


    override val layoutResId: Int
        get() = R.layout.login_activity_change_bind_phone_num

    override fun bindViews(binding: ChangeBindPhoneNumBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(bundle: Bundle?) {
        titleLayoutViewModel.a.set("")

        // Bound to binding.e here and released in onDestroy, so the shared timer's text view pairs
        // with this activity's lifetime.
        VerifyCodeTimer.getInstance().bindTextView(binding.e)

        ViewUtils.setup(binding.d)

        // With distinctUntilChanged, viewModel.loading is written only when the text switches
        // between empty and non-empty.
        TextChangeObservable.textChanges(binding.c)
                .map(NotEmptyFilter)
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Any?> {
                    run {
                        viewModel.loading.set(it as Boolean)
                    }
                })

        // No distinctUntilChanged here, so submitEnabled is rewritten on every edit.
        TextChangeObservable.textChanges(binding.c)
                .map(CodeLengthFilter)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Any?> {
                    run {
                        val validLength = it as Boolean
                        // Before any error, submit stays enabled whatever the length. For example,
                        // "12" with errorShown false gives true, but once errorShown is true it
                        // gives false until four characters are typed.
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
                // The !! throws if phoneInput holds null; this scene label matches the one passed
                // to verifySmsCode in changePhone.
                initBinding().requestVerifyCode(viewModel.phoneInput.get()!!, "app_update_bind_sms_code")
            }
        })

        viewModel.errorEvent.observe(this, Observer {
            run {
                changePhone()
            }
        })
    }

    /**
     * On the first errorEvent this only sets errorShown and disables submit. On a later one, with
     * errorShown already true, it sends the phone and code for verification.
     */
    private fun changePhone() {
        if (viewModel.errorShown.get()) {
            val verifySmsViewModel = VerifySmsViewModel()
            val phone = viewModel.phoneInput.get()!!
            val verifyCode = viewModel.codeInput.get()!!
            handleData(verifySmsViewModel.verifySmsCode(phone, verifyCode, "app_update_bind_sms_code")) { json: JSONObject ->
                run {
                    // fastjson's getBooleanValue yields false for a missing key, so a reply
                    // without verify_res keeps the user on this screen.
                    if (json.getBooleanValue("verify_res")) {
                        // Opens the bind screen in change mode and passes the current phoneInput
                        // as oldPhone.
                        ARouter.getInstance()
                                .build("/Login/aBindPhoneNum")
                                .withString("title", "")
                                .withString("describeText", "请输入新的手机号")
                                .withString("oldPhone", viewModel.phoneInput.get())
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
        // Undoes the bindTextView call from initData on the shared timer instance.
        VerifyCodeTimer.getInstance().unbindTextView()
    }

    // ChangeBindPhoneNumBinding names the code input, its clear icon and the get-code button so.
    private val ChangeBindPhoneNumBinding.c get() = phoneNumEdit
    private val ChangeBindPhoneNumBinding.d get() = tipText
    private val ChangeBindPhoneNumBinding.e get() = nextButton
}
