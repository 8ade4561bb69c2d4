/*
 * Screen for binding a phone number to the account, or changing the bound number when
 * isChangeBindPhone is set. Route extras fill the public fields, and initData then wires RxJava
 * text-change streams of the phone and code fields to enable flags on the view model. The view
 * model's successEvent leads to an SMS code request, and its errorEvent leads to a bind request.
 * The reply to that request decides between completing login, a phone-occupied dialog or a toast.
 * The shared VerifyCodeTimer is bound to the login button in initData and unbound in onDestroy.
 */
package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.model.login.UserLoginInfo
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.TextChangeObservable
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.binding.BindPhoneViewModel
import com.alipay.deviceid.module.binding.BindPhoneBindingBase
import com.alipay.deviceid.module.binding.RegexValidator
import com.alipay.deviceid.module.binding.VerifyCodeTimer
import com.alipay.deviceid.module.binding.LifecycleCallback
import com.alipay.deviceid.module.binding.SmsCodeDialog
import com.lorrotix.loginflow.besiness.viewmodel.BindPhoneNumViewModel
import com.lorrotix.loginflow.model.LoginModel
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper
import com.lorrotix.loginflow.R
import com.orhanobut.dialogplus.DialogPlus
import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.functions.Func2

//绑定或修改绑定手机号
@Route(path = "/Login/aBindPhoneNum")
class BindPhoneNumActivity : MvvmBaseActivity<BindPhoneBindingBase>() {

    /**
     * Refers to the activity from inside anonymous objects, where this would mean the object
     * itself.
     */
    private val self = this@BindPhoneNumActivity

    override val layoutResId: Int get() = R.layout.login_activity_bind_phone_num

    /**
     * Chooses between the bind and change flows: it selects the SMS type in sendSmsCode and the
     * type/open_type pair in submitBind.
     */
    @JvmField
    @Autowired
    var isChangeBindPhone:Boolean = false//区别是绑定还是修改绑定
    @JvmField
    @Autowired
    var mTitle:String? = ""
    @JvmField
    @Autowired
    var describeText:String? = ""
    /**
     * Used only in change mode, to refuse sending a code to the same number; when it is empty that
     * check is skipped.
     */
    @JvmField
    @Autowired
    var oldPhone:String? = ""
    @JvmField
    @Autowired
    var verifyCode:Int  = -1
    /**
     * Passed unchanged to LoginFlowHelper.onLoginSuccess, together with afterRouteUrl.
     */
    @JvmField
    @Autowired
    var fromFlag:Int = -1

    @JvmField
    @Autowired
    var afterRouteUrl:String? = ""

    /**
     * Sent with the bind request, and compared with user_center to decide whether the
     * occupied-phone dialog shows its OK button.
     */
    @JvmField
    @Autowired
    var source:String? = ""

    @JvmField
    @Autowired
    var page:String? = ""

    /**
     * Built during construction with the activity. When the sender reports onStart, it starts the
     * shared countdown and moves focus to the code field. Requests only come from sendSmsCode,
     * which runs from an observer registered in initData, so the binding already exists by then.
     */
    private val smsSender: SmsCodeDialog = SmsCodeDialog(self, object : LifecycleCallback {
        override fun onStart() {
            VerifyCodeTimer.getInstance().startCountdown()
            mBinding.codeEt.requestFocus()
        }

        override fun onStop() {
        }
    })

    override fun bindViews(binding: BindPhoneBindingBase) {
        binding.setViewModel(viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Binds the singleton timer to the login button so the countdown started by smsSender
        // shows there; onDestroy undoes this.
        VerifyCodeTimer.getInstance().bindTextView(mBinding.loginButton)
        // Runs before any submit can happen, which matters because submitBind reads page with
        // page!!.
        if (StringUtils.isEmpty(page)) {
            page = ""
        }
        if (StringUtils.isNotEmpty(mTitle)){
            titleLayoutViewModel.a.set(mTitle)
        }else{
            titleLayoutViewModel.a.set("")
        }
        if (StringUtils.isNotEmpty(describeText)){
            viewModel.tip.set(describeText)
        }

        ViewUtils.setupView(mBinding.titleText)
        ViewUtils.setupView(mBinding.hintText)

        // phoneChanges is true only for non-empty text that RegexValidator accepts. codeChanges is
        // true once the code has at least four characters, e.g. "123" gives false and "1234" gives
        // true.
        val phoneChanges = TextChangeObservable.textChanges(mBinding.phoneEt).map(PhoneFormatFilter)
        val codeChanges = TextChangeObservable.textChanges(mBinding.codeEt).map(CodeLengthFilter)

        // combineLatest emits once both streams have produced a value, then again on every change
        // of either, ANDing the two results. distinctUntilChanged stops repeated equal results
        // from setting agreeChecked again.
        Observable.combineLatest(phoneChanges, codeChanges, AndCombiner).distinctUntilChanged().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { value -> viewModel.agreeChecked.set(value!!) }

        // passwordVisible follows phone validity alone, independent of the code field.
        phoneChanges.distinctUntilChanged().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { value -> viewModel.passwordVisible.set(value!!) }

        // The send-code flag only needs some phone text, not a valid number; validity is tracked
        // separately by phoneChanges.
        TextChangeObservable.textChanges(mBinding.phoneEt).map(PhoneNonEmptyFilter).distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe { value -> viewModel.sendCodeEnabled.set(value!!) }

        TextChangeObservable.textChanges(mBinding.codeEt).map(CodeNonEmptyFilter).distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe { value -> viewModel.loginEnabled.set(value!!) }

        // Focus changes override the code stream: losing focus disables login even with a code
        // entered, and regaining focus re-enables it when the field is non-empty.
        mBinding.codeEt.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            viewModel.loginEnabled.set(!TextUtils.isEmpty(mBinding.codeEt.text.toString()) && hasFocus)
        })
        viewRequestFocusAndShowKeyBoard(mBinding.phoneEt)
        //开始发送验证码
        viewModel.successEvent.observe(self, Observer { _ -> sendSmsCode()
        })
        // Hides the keyboard, then submits with the type that sendSmsCode used for the same mode:
        // app_update_bind_sms_code with open_type phone when changing, app_bind_sms_code with
        // alipay otherwise.
        viewModel.errorEvent.observe(self, Observer {
            hideKeyboard()
            if (isChangeBindPhone){
                submitBind("app_update_bind_sms_code","phone")
            }else{
                submitBind("app_bind_sms_code","alipay")
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendSmsCode() {
        // In bind mode the code is requested at once; phoneText.get()!! throws if the view model
        // holds no phone text.
        if (!isChangeBindPhone){//直接绑定手机
            smsSender.requestVerifyCode(viewModel.phoneText.get()!!,"app_bind_sms_code")
            return
        }else{
            // In change mode the request is refused with a toast when the typed number equals a
            // non-empty oldPhone; otherwise the code is requested with the update type.
            if (StringUtils.isNotEmpty(oldPhone) && TextUtils.equals(oldPhone,viewModel.phoneText.get())){
                ToastUtils.showErrorToast("不能与前手机号相同")
                return
            }else{
                smsSender.requestVerifyCode(viewModel.phoneText.get()!!, "app_update_bind_sms_code")
            }
        }
    }

    /**
     * Builds the request map from the typed phone and code, the stored alipay open id (empty when
     * none is stored), and the source and page extras, then sends it through a new
     * BindPhoneViewModel. The reply's operate_type selects the outcome; an empty or unrecognised
     * value does nothing.
     */
    private fun submitBind(type: String,openType:String){
        val openId = SerializablePrefs.getObject("productProperty", "alipay_open_id") as String? ?: ""
        val map = HashMap<String,String>()
        map.put("phone",viewModel.phoneText.get()!!)
        map.put("type",type)
        map.put("sms_code",viewModel.codeText.get()!!)
        map.put("open_type",openType)
        map.put("open_id",openId)
        map.put("source", if (StringUtils.isNotEmpty(source)) source!!  else "")
        map.put("page", page!!)
        val loginViewModel = BindPhoneViewModel()
        handleData(loginViewModel.loginWithParams(map)) { data ->
            val operateType: String? = data.operate_type
            if (StringUtils.isNotEmpty(operateType)){
                // On success the bind event is posted on EventBus before login is completed with
                // the reply's data.
                if (TextUtils.equals("bind_success",operateType))
                {
                    //绑定成功
                    ToastUtils.showErrorToast("")
                    EventBus.getDefault().post("eb_bind_phone_success")
                    onLoginSuccess(data)
                }else if (TextUtils.equals("not_support_account_merge",operateType))
                {
                    // The number belongs to an account that cannot be merged, so the user decides
                    // in a dialog.
                    showPhoneOccupiedDialog(data)
                }else if (TextUtils.equals("same_account",operateType))
                {
                    ToastUtils.showErrorToast("已经绑定过了")
                }
            }
        }
    }

    private object PhoneFormatFilter : Func1<CharSequence, Boolean> {
        override fun call(t1: CharSequence): Boolean {
            return !TextUtils.isEmpty(t1) && RegexValidator.isPhoneNumber(t1.toString())
        }

    }

    /**
     * The keyboard is hidden whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private object CodeLengthFilter : Func1<CharSequence, Boolean> {
        override fun call(t1: CharSequence): Boolean {
            return !TextUtils.isEmpty(t1) && t1.length >= 4
        }

    }

    private object CodeNonEmptyFilter : Func1<CharSequence, Boolean> {
        override fun call(t1: CharSequence?): Boolean {
            return !TextUtils.isEmpty(t1)
        }

    }

    /**
     * Both inputs are unboxed with !!, so a null from either stream throws inside the subscriber.
     */
    private object AndCombiner : Func2<Boolean, Boolean, Boolean> {
        override fun call(t1: Boolean?, t2: Boolean?): Boolean {
            return t1!! && t2!!
        }

    }

    private object PhoneNonEmptyFilter : Func1<CharSequence, Boolean> {
        override fun call(t1: CharSequence?): Boolean {
            return !TextUtils.isEmpty(t1)
        }

    }

    /**
     * 注册or登陆成功
     * @param loginModel
     */
    private fun onLoginSuccess(loginModel: LoginModel?) {
            // A null reply is ignored. Otherwise the four login fields are copied into
            // UserLoginInfo and handed to LoginFlowHelper together with fromFlag and
            // afterRouteUrl.
            if (loginModel != null) {
                val data = UserLoginInfo(loginModel.user_id, loginModel.user_token,
                        loginModel.is_register, loginModel.track_user_id)
                LoginFlowHelper.onLoginSuccess(self, fromFlag, data, 2, afterRouteUrl, true)
            }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the bindTextView call made in initData.
        VerifyCodeTimer.getInstance().unbindTextView()
    }

    /**
     * 手机号码已占用
     */
    private fun showPhoneOccupiedDialog( jsonObject: LoginModel ?){
        // When source is user_center the OK button is hidden, leaving only cancel. Otherwise OK
        // dismisses the dialog and completes login with the reply, like a successful bind but
        // without the EventBus post.
        if (jsonObject != null){
            val bySellCenter = TextUtils.equals("user_center",source)
            val okText = if (bySellCenter) "" else ""
            val plus = DialogUtils.showScrollDialog(self, "手机号已占用", jsonObject.message,
                    "", okText, object : OnClickListener {
                override fun onClick(dialog: DialogPlus, view: View) {
                    if (view.id == R.id.tv_ok) {
                        dialog.dismiss()
                        onLoginSuccess(jsonObject)
                    } else if (view.id == R.id.tv_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            // The message is left-aligned after the dialog is built, and show() is called only
            // after these view changes.
            val tv_content = plus.findViewById(R.id.tv_content) as TextView

            tv_content.gravity = Gravity.LEFT
            plus.findViewById(R.id.tv_ok).visibility = if (bySellCenter) View.GONE else View.VISIBLE
            plus.show()
        }
    }

    /**
     * The factory ignores modelClass and always builds BindPhoneNumViewModel, so the unchecked
     * cast holds only for that class. ViewModelProviders returns the same instance across
     * configuration changes of this activity.
     */
    private val viewModel: BindPhoneNumViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BindPhoneNumViewModel()  as T
            }
        }
        ViewModelProviders.of(this@BindPhoneNumActivity,factory).get(BindPhoneNumViewModel::class.java)
    }

    // BindPhoneBindingBase names the views after the fields they were generated with: the phone
    // is typed into codeInput and the SMS code into phoneInput.
    private val mBinding: BindPhoneBindingBase get() = binding
    private val BindPhoneBindingBase.phoneEt get() = codeInput
    private val BindPhoneBindingBase.codeEt get() = phoneInput
}
