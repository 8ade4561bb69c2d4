/*
 * Runs a phone-binding flow driven by WeChat calls: a phone number goes through viewModel, an SMS
 * code is requested, and four one-character boxes collect it. When the fourth box gets a
 * character, login() submits phone, code and page; on a "register_success" reply it records the
 * login, checks the account's WeChat binding, and either shows a notice and logs out or binds
 * wechatUnionid and completes login. The shared CountDownManager drives the 60-second resend label
 * and is stopped in onDestroy. viewModel.hintVisible marks which of two stages is showing and
 * decides what back does.
 */
package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.PhoneUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.binding.CountDownManager
import com.alipay.deviceid.module.binding.LifecycleCallback
import com.alipay.deviceid.module.binding.SmsCodeDialog
import com.alipay.deviceid.module.binding.WeChatBindPhoneBinding
import com.alipay.deviceid.module.binding.WechatBindViewModel
import com.alipay.deviceid.module.binding.ClickThrottle
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.WeChatBindPhoneViewModel
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper
import rx.functions.Action1

@Route(path = "/Login/aWechtBindPhone")
class WeChatBindPhoneActivity : MvvmBaseActivity<WeChatBindPhoneBinding>() {

    @JvmField
    @Autowired(name = "from")
    var fromPage: Int = 0

    /**
     * Used only by wechatBind, on the branch where the account has no WeChat binding yet.
     */
    @JvmField
    @Autowired
    var wechatUnionid: String = ""

    /**
     * Passed unchanged to both onLoginSuccess calls.
     */
    @JvmField
    @Autowired
    var afterRouteUrl: String = ""

    /**
     * Sent with the phone digits and entered code in the bindWechat request.
     */
    @JvmField
    @Autowired
    var page: String = ""

    /**
     * Gives object expressions and field initializers a reference to the activity, since a bare
     * this inside an anonymous object means that object.
     */
    val activity = this@WeChatBindPhoneActivity

    override val layoutResId: Int
        get() = R.layout.login_activity_wechat_bind_phone

    /**
     * Built on first access; the factory calls the no-argument constructor, and ViewModelProviders
     * returns the same instance for this activity on later calls.
     */
    private val viewModel: WeChatBindPhoneViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return WeChatBindPhoneViewModel() as T
            }
        }).get(WeChatBindPhoneViewModel::class.java)
    }

    /**
     * Created while the activity is constructed; onStart switches to the code stage by clearing
     * hintVisible, which onBackPressed checks, and starts the shared timer.
     */
    private val verifyCodeHelper: SmsCodeDialog = SmsCodeDialog(activity, object : LifecycleCallback {
        override fun onStart() {
            viewModel.hintVisible.set(false)
            CountDownManager.getInstance().startTimer()
        }

        override fun onStop() {}
    })

    override fun bindViews(binding: WeChatBindPhoneBinding) {
        binding.setViewModel(viewModel)
    }

    /**
     * Starts the resend countdown at once, then wires the view-model events, the code boxes,
     * initial focus on the phone field and tap-outside-to-hide-keyboard.
     */
    override fun initData(savedInstanceState: Bundle?) {
        startCountdown()
        // On success the code is requested, the status text shows the phone digits, and only the
        // first box is enabled and focused, so input starts from box one.
        viewModel.successEvent.observe(this, Observer<View> {
            sendVerifyCode()
            viewModel.codeField.set("验证码已通过短信发送至 " + viewModel.getPhoneDigits())
            binding.etVerifyCode1.isEnabled = true
            binding.etVerifyCode1.requestFocus()
        })
        // On error the keyboard is hidden, the countdown restarts from 60 seconds, and the code is
        // requested again.
        viewModel.errorEvent.observe(this, Observer<View> {
            hideKeyboard()
            startCountdown()
            sendVerifyCode()
        })
        bindCodeInputs()
        // Posted so focus and keyboard are requested after the current layout pass, not during
        // initData.
        binding.c.post { viewRequestFocusAndShowKeyBoard(binding.c) }
        ClickThrottle.INSTANCE.setThrottledClickListener(binding.llRoot, Action1<View> { hideKeyboard() })
    }

    /**
     * Counts 60 * 1000L = 60000 ms; each tick shows the seconds left, for example "59", and keeps
     * the label unclickable until onFinish2.
     */
    private fun startCountdown() {
        CountDownManager.getInstance().startCountdown(60 * 1000L, object : CountDownManager.TimerCallback {
            override fun onTick2(hours: Long, minutes: Long, seconds: Long) {
                binding.tvCountDown.setTextColor(resources.getColor(R.color.text_default))
                binding.tvCountDown.text = "${seconds}秒后重新获取"
                binding.tvCountDown.isClickable = false
            }

            // Turns the label green and clickable again so a new code can be requested.
            override fun onFinish2() {
                binding.tvCountDown.setTextColor(resources.getColor(R.color.text_green))
                binding.tvCountDown.text = "重新获取验证码"
                binding.tvCountDown.isClickable = true
            }
        })
    }

    /**
     * "wechat_bind" is passed to the helper together with the current phone digits.
     */
    private fun sendVerifyCode() {
        verifyCodeHelper.requestVerifyCode(viewModel.getPhoneDigits(), "wechat_bind")
    }

    /**
     * Chains the four boxes so only the box being typed into is enabled: a character in box N
     * enables box N+1 and moves focus there, box N disables itself once filled, and clearing box N
     * re-enables it and disables N+1.
     */
    private fun bindCodeInputs() {
        binding.etVerifyCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode2.isEnabled = true
                    binding.etVerifyCode1.clearFocus()
                    binding.etVerifyCode2.requestFocus()
                }
            }
            // Disabling a filled box stops later keystrokes from editing it; focus has already
            // moved on in onTextChanged.
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode1.isEnabled = false
                } else {
                    binding.etVerifyCode1.isEnabled = true
                    binding.etVerifyCode2.isEnabled = false
                }
            }
        })
        binding.etVerifyCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode3.isEnabled = true
                    binding.etVerifyCode2.clearFocus()
                    binding.etVerifyCode3.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode2.isEnabled = false
                } else {
                    binding.etVerifyCode2.isEnabled = true
                    binding.etVerifyCode3.isEnabled = false
                }
            }
        })
        binding.etVerifyCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.etVerifyCode4.isEnabled = true
                    binding.etVerifyCode3.clearFocus()
                    binding.etVerifyCode4.requestFocus()
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    binding.etVerifyCode3.isEnabled = false
                } else {
                    binding.etVerifyCode3.isEnabled = true
                    binding.etVerifyCode4.isEnabled = false
                }
            }
        })
        // The last box is never disabled and has no next box; its first character submits the code
        // at once.
        binding.etVerifyCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    login()
                    EventTracker.trackCategoryEvent("appbindphone", "gobind")
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })
        // Delete on an empty box steps back: the previous box is re-enabled, focused and cleared,
        // and that clear runs its afterTextChanged empty branch, which disables this box.
        // Returning false lets the key event continue to normal handling.
        binding.etVerifyCode2.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                binding.etVerifyCode2.text.isEmpty()
            ) {
                binding.etVerifyCode1.isEnabled = true
                binding.etVerifyCode1.requestFocus()
                binding.etVerifyCode2.clearFocus()
                binding.etVerifyCode1.setText("")
            }
            false
        }
        binding.etVerifyCode3.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                binding.etVerifyCode3.text.isEmpty()
            ) {
                binding.etVerifyCode2.isEnabled = true
                binding.etVerifyCode2.requestFocus()
                binding.etVerifyCode3.clearFocus()
                binding.etVerifyCode2.setText("")
            }
            false
        }
        binding.etVerifyCode4.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                binding.etVerifyCode4.text.isEmpty()
            ) {
                binding.etVerifyCode3.isEnabled = true
                binding.etVerifyCode3.requestFocus()
                binding.etVerifyCode4.clearFocus()
                binding.etVerifyCode3.setText("")
            }
            false
        }
    }

    /**
     * Submits the code from getEnteredCode; any operate_type other than "register_success",
     * including null (mapped to ""), leaves the screen as it is.
     */
    private fun login() {
        handleData(WechatBindViewModel().bindWechat(viewModel.getPhoneDigits(), getEnteredCode(), page),
            success = { data ->
                val operateType = data.operate_type ?: ""
                if (StringUtils.isNotEmpty(operateType) && TextUtils.equals("register_success", operateType)) {
                    // Login is recorded with flag false first; the binding-status check below
                    // needs that login in place.
                    val userLoginInfo = UserLoginInfo(data.user_id, data.user_token, data.is_register, data.track_user_id)
                    LoginFlowHelper.onLoginSuccess(activity, 6, userLoginInfo, 3, afterRouteUrl, false)
                    getWechatBind(userLoginInfo)
                }
            })
    }

    private fun getWechatBind(userLoginInfo: UserLoginInfo) {
        handleData(WechatBindViewModel().getWechatBindStatus(),
            success = { json ->
                if (json.getBooleanValue("wechat_bind")) {
                    // The account already has a WeChat binding, so the login just recorded is
                    // undone after the notice is shown.
                    showBoundPhoneDialog()
                    LoginFlowHelper.onLogout()
                } else {
                    wechatBind(userLoginInfo)
                }
            })
    }

    /**
     * Binds the injected wechatUnionid, then records login again with fromPage and flag true.
     */
    private fun wechatBind(userLoginInfo: UserLoginInfo) {
        handleData(WechatBindViewModel().bindWechatUnionid(wechatUnionid),
            success = { json ->
                ToastUtils.showErrorToast("绑定成功")
                LoginFlowHelper.onLoginSuccess(activity, fromPage, userLoginInfo, 3, afterRouteUrl, true)
            })
    }

    /**
     * The phone number is masked by PhoneUtils before it is shown.
     */
    private fun showBoundPhoneDialog() {
        val message = "手机号" + PhoneUtils.maskPhoneNumber(viewModel.getPhoneDigits()) + "已绑定其他微信号，请解绑后再操作。"
        DialogUtils.showOneButtonDialog(this, message, "知道了", OnClickListener { dialog, v ->
            if (v.id == R.id.tv_ok) {
                dialog.dismiss()
                EventTracker.trackCategoryEvent("appbindphone", "returnedit")
                // Goes through the overridden onBackPressed, so in the code stage this returns to
                // the phone stage instead of closing the screen.
                this.onBackPressed()
            }
        }).show()
    }

    /**
     * Joins the four boxes in order, for example "1", "2", "3", "4" gives "1234"; an empty box
     * just adds nothing.
     */
    private fun getEnteredCode(): String {
        return binding.etVerifyCode1.text.toString() +
                binding.etVerifyCode2.text.toString() +
                binding.etVerifyCode3.text.toString() +
                binding.etVerifyCode4.text.toString()
    }

    /**
     * In the code stage (hintVisible false), back returns to the phone stage, restarts the
     * countdown and clears all four boxes; only when already in the phone stage does the activity
     * close.
     */
    override fun onBackPressed() {
        if (!viewModel.hintVisible.get()) {
            viewModel.hintVisible.set(true)
            startCountdown()
            binding.etVerifyCode1.setText("")
            binding.etVerifyCode2.setText("")
            binding.etVerifyCode3.setText("")
            binding.etVerifyCode4.setText("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * CountDownManager is a shared singleton, so its timer is stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountDownManager.getInstance().stopTimer()
    }

    // WeChatBindPhoneBinding keeps the field names it was generated with: the four code boxes, the
    // resend label, the phone input and the root under these names.
    private val WeChatBindPhoneBinding.etVerifyCode1 get() = passwordEdit
    private val WeChatBindPhoneBinding.etVerifyCode2 get() = captchaEdit
    private val WeChatBindPhoneBinding.etVerifyCode3 get() = inviteCodeEdit
    private val WeChatBindPhoneBinding.etVerifyCode4 get() = nicknameEdit
    private val WeChatBindPhoneBinding.tvCountDown get() = protocolText
    /**
     * c is the phone field that initData focuses when the screen opens.
     */
    private val WeChatBindPhoneBinding.c get() = phoneEdit
    private val WeChatBindPhoneBinding.llRoot get() = contentLayout
}
