/*
 * Backs the agreement-signing screen. signPage fills the phone field and its hint, and the submit
 * action checks the phone and the agreement checkbox before handing off to the activity. A code
 * dialog collects a verification code into verificationCode. requestSignAgreement reports the
 * checkbox state to the server and flips the checkbox back when the call fails or is not accepted.
 * The sending flag drives inputEnabled through a callback: each change to sending sets
 * inputEnabled to its opposite.
 */
package com.qualador.airent.business.submit.viewmodel

import android.app.Dialog
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.business.submit.AgreementSigningActivity
import com.qualador.airent.model.submit.AgreementSignPage
import com.qualador.airent.model.submit.SubmitSignInfo
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.alipay.deviceid.module.binding.InputValidator
import com.alipay.deviceid.module.binding.VerifyCodeTimer
import rx.functions.Action1
import rx.functions.Action2

class AgreementSigningViewModel(val activity: AgreementSigningActivity) : MvvmBaseViewModel() {
    val signPage = ObservableField<AgreementSignPage>()
    /**
     * Replaced by signPage.user_phone each time signPage changes, so a number typed before the
     * page arrives is overwritten.
     */
    val phone = ObservableField("")
    val phoneHint = ObservableField("")
    val agreementChecked = ObservableBoolean(false)
    val verificationCode = ObservableField("")

    val hintText = ObservableField("")

    /**
     * Starts false, like sending, and only becomes the inverse of sending once sending changes.
     */
    val inputEnabled = ObservableBoolean(false)

    val sending = ObservableBoolean(false)

    /**
     * showCodeDialog reads this to show the phone number; while it is null, the phone TextView
     * keeps its layout text.
     */
    var submitSignInfo: SubmitSignInfo? = null

    val clearPhoneClick = ConditionalActionImpl (Action1<View> { phone.set("") })

    val agreementClick = ConditionalActionImpl(Action1<View> { sending.set(false) })

    val submitClick = ConditionalActionImpl(Action1<View> {
        // the phone number is only asked for when the page did not supply one
        if (StringUtils.isEmpty(signPage.get()?.user_phone)) {
            if (StringUtils.isEmpty(phone.get())) {
                ToastUtils.showErrorToast("请输入手机号")
                return@Action1
            } else if (! InputValidator.isPhoneNumber(phone.get())) {
                ToastUtils.showErrorToast("请输入正确的手机号")
                return@Action1
            }
        }

        // Once the phone is accepted, an unchecked agreement shows a toast and calls
        // initTitleLayout instead of continuing.
        if (!agreementChecked.get()) {
            ToastUtils.showErrorToast("请阅读并同意协议")
            activity.initTitleLayout()
        } else {
            // An empty string is passed when the page already carries a phone, so handleSignStatus
            // only receives a number the user typed and that passed InputValidator.
            activity.handleSignStatus(if (StringUtils.isNotEmpty(signPage.get()?.user_phone)) "" else phone.get())
        }
    })

    init {
        signPage.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null user_phone sets phone to null rather than empty, and a null user_name
                // appears in the hint as the text null, because of Kotlin string templating.
                phone.set(signPage.get()?.user_phone)
                phoneHint.set("请输入实名为${signPage.get()?.user_name}的手机号码")
            }
        })
        sending.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                inputEnabled.set(!sending.get())
            }
        })
    }

    fun showCodeDialog() {
        DialogUtils.createCustomDialog(activity, R.layout.dialog_agreement_signing_code,
                Action2<View, Dialog> { view, dialog ->
                    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    // Back presses and outside touches cannot close the dialog; in this code only
                    // the cancel view's DismissClickListener dismisses it.
                    dialog.setCancelable(false)
                    val phoneNumView = view.findViewById<TextView>(R.id.tv_phone_num)
                    val codeEdit = view.findViewById<EditText>(R.id.et_code)
                    val button = view.findViewById<Button>(R.id.btn_send)
                    val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
                    val okView = view.findViewById<TextView>(R.id.tv_ok)
                    VerifyCodeTimer.getInstance().bindTextView(button)
                    submitSignInfo?.let {
                        phoneNumView.text = "手机号:${it.user_phone}"
                    }
                    button.setOnClickListener { activity.showProgress() }
                    okView.setOnClickListener {
                        codeEdit.text.let {
                            // An empty field only shows a toast; a non-empty code is stored in
                            // verificationCode as a String.
                            if (it.isEmpty())
                                ToastUtils.showErrorToast("请输入验证码")
                            else {
                                verificationCode.set(it.toString())
                                activity.hideProgress()
                            }
                        }
                    }

                    cancelView.setOnClickListener(DismissClickListener(dialog))
                }).show()
    }

    fun requestSignAgreement(order_no: String) {
        // The current checkbox state is sent as 1 for checked and 2 for unchecked, together with
        // the action name signAgreement.
        LeaseServiceHolder.getAppApi().saveUserCheckAction(order_no, if(agreementChecked.get()) "1" else "2", "signAgreement")
                .compose(ApiTransformers.instance.unwrapData())
                .subscribe(object : RequestSubscriber<JSONObject>() {
                    // the checkbox is toggled back when the server does not accept the change
                    override fun onSuccess(data: JSONObject?) {
                        // A null body, or a success value that is false or absent, counts as not
                        // accepted.
                        if (data == null || !data.getBooleanValue("success")) {
                            agreementChecked.set(!agreementChecked.get())
                        }
                    }

                    // An error in the request or the unwrap step reverts the checkbox the same way
                    // and passes the throwable to ErrorHandler.
                    override fun onFailure(e: Throwable?) {
                        agreementChecked.set(!agreementChecked.get())
                        ErrorHandler.handleError(e)
                    }
                })
    }
}
