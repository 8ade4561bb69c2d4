/*
 * Runs a phone SMS-code login screen. A 60-second resend countdown starts at once, and the view
 * model's success and error events both trigger an SMS code request through SmsCodeDialog. Four
 * one-character boxes pass focus forward as each fills and back on delete. Filling the fourth box
 * joins all four into a code and sends it, with the phone digits and page, to
 * SmsLoginViewModel.smsLogin. A register_success reply builds a UserLoginInfo and hands it to
 * LoginFlowHelper with the routed fromFlag and afterRouteUrl. The shared CountDownManager
 * singleton is stopped in onDestroy.
 */
package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.CountDownManager
import com.alipay.deviceid.module.binding.LifecycleCallback
import com.alipay.deviceid.module.binding.PhoneLoginBinding
import com.alipay.deviceid.module.binding.SmsCodeDialog
import com.alipay.deviceid.module.binding.SmsLoginViewModel
import com.alipay.deviceid.module.binding.ClickThrottle
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.PhoneLoginViewModel
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.functions.Action1

@Route(path = "/Login/aPhoneLogin")
class PhoneLoginActivity : MvvmBaseActivity<PhoneLoginBinding>() {
    /**
     * Filled from the "from_flag" intent extra by the injector and passed on to LoginFlowHelper
     * after login.
     */
    @Autowired
    @JvmField
    var fromFlag = 0    //启动来源标记

    /**
     * The default is an empty string, but the injector overwrites it with getStringExtra, so it
     * becomes null when the extra is absent.
     */
    @Autowired
    @JvmField
    var afterRouteUrl: String? = ""      //登录后页面

    /**
     * Sent with the code to smsLogin; the injector keeps this empty default when the "page" extra
     * is missing.
     */
    @Autowired
    @JvmField
    var page = ""

    private val self = this

    /**
     * Lazy, so the provider lookup waits until first use, after the activity exists. The factory
     * ignores modelClass and returns a PhoneLoginViewModel through an unchecked cast, which
     * matches because get asks for that same class.
     */
    private val viewModel by lazy {
        ViewModelProviders
                .of(this, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return PhoneLoginViewModel() as T
                    }
                })
                .get(PhoneLoginViewModel::class.java)
    }

    override val layoutResId: Int get() = R.layout.login_activity_phone_login

    override fun bindViews(binding: PhoneLoginBinding) {
        // Hands the view model to the binding so the layout's bindings can read its fields.
        binding.setViewModel(viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // EventBus rejects register on a class with no @Subscribe method, and onEvent provides
        // one; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this)
        startCountdown()

        // On success a code is requested through hideProgress, the sent-to text is shown with the
        // phone digits, and the first box is enabled and focused so typing can start.
        viewModel.successEvent.observe(this, android.arch.lifecycle.Observer {
            hideProgress()
            viewModel.codeField.set("验证码已通过短信发送至 ${viewModel.getPhoneDigits()}")
            binding.etVerifyCode1.isEnabled = true
            binding.etVerifyCode1.requestFocus()
            EventTracker.trackCategoryEvent("applogin-phone", "getcode")
        })
        // On error the keyboard is hidden, the countdown restarts, and a code request is still
        // issued through hideProgress.
        viewModel.errorEvent.observe(this, android.arch.lifecycle.Observer {
            hideKeyboard()
            startCountdown()
            hideProgress()
        })

        initTitleLayout()

        // Posted to the view's queue so the focus request and keyboard wait until the phone input
        // has been laid out.
        binding.c.post(
                {
                    viewRequestFocusAndShowKeyBoard(binding.c)
                }
        )

        // Throttled taps on the root dismiss the keyboard.
        ClickThrottle.INSTANCE.setThrottledClickListener(binding.llRoot, Action1<View> {
            hideKeyboard()
        })
    }

    // 四个验证码输入框之间的焦点切换与启用状态
    private fun initTitleLayout() {
        // Each box locks itself once it holds a character. onTextChanged enables the next box and
        // moves focus there, and afterTextChanged disables the next box again if this one becomes
        // empty. For example, typing 5 into box 1 enables and focuses box 2, then box 1 is
        // disabled until a delete on box 2 re-enables it.
        binding.etVerifyCode1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode1.isEnabled = false
                } else {
                    binding.etVerifyCode1.isEnabled = true
                    binding.etVerifyCode2.isEnabled = false
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // This runs before afterTextChanged, so focus has already moved on by the time this
            // box disables itself.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode2.isEnabled = true
                    binding.etVerifyCode1.clearFocus()
                    binding.etVerifyCode2.requestFocus()
                }
            }
        })

        // Same pattern, with box 2 unlocking box 3.
        binding.etVerifyCode2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode2.isEnabled = false
                } else {
                    binding.etVerifyCode2.isEnabled = true
                    binding.etVerifyCode3.isEnabled = false
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode3.isEnabled = true
                    binding.etVerifyCode2.clearFocus()
                    binding.etVerifyCode3.requestFocus()
                }
            }
        })

        // Same pattern, with box 3 unlocking box 4.
        binding.etVerifyCode3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode3.isEnabled = false
                } else {
                    binding.etVerifyCode3.isEnabled = true
                    binding.etVerifyCode4.isEnabled = false
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode4.isEnabled = true
                    binding.etVerifyCode3.clearFocus()
                    binding.etVerifyCode4.requestFocus()
                }
            }
        })

        // The last box has no next box to unlock, so a character here ends input instead.
        binding.etVerifyCode4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any character in box 4 submits at once through showProgress, using whatever the
                // four boxes hold.
                if (charSequence.isNotEmpty()) {
                    showProgress()
                    EventTracker.trackCategoryEvent("applogin-phone", "gologin")
                }
            }
        })

        // A DEL press on an already-empty box 2 re-enables box 1, focuses it and clears it, so one
        // delete steps back and erases the previous digit. Returning false still lets the box
        // handle the key itself.
        binding.etVerifyCode2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.etVerifyCode2.text.isEmpty()) {
                        binding.etVerifyCode1.isEnabled = true
                        binding.etVerifyCode1.requestFocus()
                        binding.etVerifyCode2.clearFocus()
                        binding.etVerifyCode1.setText("")
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Same step-back, from box 3 to box 2.
        binding.etVerifyCode3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.etVerifyCode3.text.isEmpty()) {
                        binding.etVerifyCode2.isEnabled = true
                        binding.etVerifyCode2.requestFocus()
                        binding.etVerifyCode3.clearFocus()
                        binding.etVerifyCode2.setText("")
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Same step-back, from box 4 to box 3.
        binding.etVerifyCode4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.etVerifyCode4.text.isEmpty()) {
                        binding.etVerifyCode3.isEnabled = true
                        binding.etVerifyCode3.requestFocus()
                        binding.etVerifyCode4.clearFocus()
                        binding.etVerifyCode3.setText("")
                    }
                }
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Sends the phone digits, the joined code and page to smsLogin, and handleData's block
     * receives the reply. Only an operate_type equal to "register_success" goes on to login; any
     * other or empty value does nothing here.
     */
    private fun showProgress() {
        handleData(
                SmsLoginViewModel()
                        .smsLogin(
                                viewModel.getPhoneDigits(),
                                getVerifyCode(),
                                page
                        )
        ) {
            if (
                StringUtils.isNotEmpty(it.operate_type) &&
                TextUtils.equals(
                            "register_success",
                            it.operate_type
                    )) {
                val userLoginInfo = UserLoginInfo(
                        it.user_id,
                        it.user_token,
                        it.is_register,
                        it.track_user_id
                )
                // Passes the user id, token, register flag and track id to LoginFlowHelper
                // together with the routed fromFlag and afterRouteUrl.
                LoginFlowHelper.onLoginSuccess(this, fromFlag, userLoginInfo, 1, afterRouteUrl, true)
            }
        }
    }

    /**
     * Requests a code for the phone digits under "app_login_sms_code". The callback's onStart
     * hides the hint and starts the shared CountDownManager timer.
     */
    private fun hideProgress() {
        SmsCodeDialog(
                this,
                object : LifecycleCallback {
                    override fun onStart() {
                        viewModel.hintVisible.set(false)
                        CountDownManager.getInstance().startTimer()
                    }

                    override fun onStop() {
                    }
                }
                ).requestVerifyCode(
                viewModel.getPhoneDigits(),
                "app_login_sms_code"
        )
    }

    /**
     * While the hint is hidden, back restores it, restarts the countdown and clears the boxes
     * instead of leaving. Only when the hint is already visible does back close the screen.
     */
    override fun onBackPressed() {
        if (!viewModel.hintVisible.get()) {
            viewModel.hintVisible.set(true)
            startCountdown()
            // Each cleared box fires its afterTextChanged, which re-enables that box and disables
            // the next. Cleared in this order, boxes 1 to 3 end enabled and box 4 ends disabled.
            binding.etVerifyCode1.setText("")
            binding.etVerifyCode2.setText("")
            binding.etVerifyCode3.setText("")
            binding.etVerifyCode4.setText("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Counts 60000 ms down on the shared CountDownManager. Each tick shows the seconds and makes
     * the label unclickable; on finish the label turns green, reads as a resend prompt and becomes
     * clickable.
     */
    private fun startCountdown() {
        CountDownManager.getInstance().startCountdown(60000, object : CountDownManager.TimerCallback {

            override fun onTick2(hours: Long, minutes: Long, seconds: Long) {
                binding.tvCountDown.setTextColor(resources.getColor(R.color.text_default))
                binding.tvCountDown.text = "${seconds}秒后重新获取"
                binding.tvCountDown.isClickable = false
            }

            override fun onFinish2() {
                binding.tvCountDown.setTextColor(resources.getColor(R.color.text_green))
                binding.tvCountDown.text = "重新获取验证码"
                binding.tvCountDown.isClickable = true
            }
        })
    }

    /**
     * Joins the four boxes in order; an empty box simply shortens the result, so "1", "2", "", "4"
     * gives "124".
     */
    private fun getVerifyCode(): String {
        var code = binding.etVerifyCode1.text.toString()
        code += binding.etVerifyCode2.text.toString()
        code += binding.etVerifyCode3.text.toString()
        code += binding.etVerifyCode4.text.toString()
        return code
    }

    override fun onDestroy() {
        // Stops the shared timer so the singleton no longer ticks callbacks that write to this
        // activity's binding after it is destroyed.
        CountDownManager.getInstance().stopTimer()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean) {
    }

    // PhoneLoginBinding keeps the field names it was generated with: the four code boxes, the
    // resend label, the phone input and the root under these names.
    private val PhoneLoginBinding.etVerifyCode1 get() = passwordEdit
    private val PhoneLoginBinding.etVerifyCode2 get() = captchaEdit
    private val PhoneLoginBinding.etVerifyCode3 get() = inviteCodeEdit
    private val PhoneLoginBinding.etVerifyCode4 get() = nicknameEdit
    private val PhoneLoginBinding.tvCountDown get() = protocolText
    private val PhoneLoginBinding.c get() = phoneEdit
    private val PhoneLoginBinding.llRoot get() = contentLayout
}
