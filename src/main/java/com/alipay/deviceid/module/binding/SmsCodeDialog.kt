/*
 * Runs a two-step phone check. It fetches an image code, shows it in a centered dialog, and sends
 * an SMS code request once the typed code is accepted. requestVerifyCode opens the dialog through
 * loadImageCode, and tapping the image calls the same loader again to swap the picture in place.
 * The SMS outcome reaches the caller through callback, with onStart after a successful send and
 * onStop after a failed one.
 */
package com.alipay.deviceid.module.binding

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.qualador.commonlib.R
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.BitmapUtils
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.fastjson.JSONObject
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1

/**
 * activity inflates the layout and supplies the input method service; callback is called only from
 * sendSmsCode.
 */
class SmsCodeDialog constructor(private val activity: Activity, val callback: LifecycleCallback) {

    //获取短信验证码
    fun requestVerifyCode(phone: String, iType: String) {
        // Passing null views tells loadImageCode to open a new dialog instead of refreshing one.
        loadImageCode(phone, iType, null, null)
    }

    //显示验证码 dialog
    private fun loadImageCode(phone: String, iType: String, imageView: ImageView?,
                              textView: TextView?) {
        RestfulApi.getPrimaryClient().getImageCode(phone, iType)
                .compose(ApiTransformers.unwrapData())
                .subscribe(object : ApiSubscriber<JSONObject>() {
                    override fun onSuccess(json: JSONObject?) {
                        if (json != null) {
                            val imageCode = json.getString("image_code")
                            // Both views are non-null only on a refresh from the dialog, so the
                            // new image replaces the old and the notice is cleared.
                            if (imageView != null && textView != null) {
                                imageView.setImageBitmap(BitmapUtils.decodeBase64Bitmap(imageCode))
                                textView.text = ""
                            } else if (StringUtils.isNotEmpty(imageCode)) {
                                showVerifyDialog(imageCode, phone, iType)
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showMessage(e?.message)
                    }
                })
    }

    private fun showVerifyDialog(imageCode: String, phone: String, iType: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_code_layout,
                null)
        val ivVerifyCode = view.findViewById<View>(R.id.iv_verify_code) as ImageView
        val etVerifyCode = view.findViewById<View>(R.id.et_verify_code) as EditText
        val closeView = view.findViewById<View>(R.id.close_dialog) as TextView
        val closeText = view.findViewById<View>(R.id.icon_chongshu) as TextView
        val tvNotify = view.findViewById<View>(R.id.tv_notify) as TextView
        // Both close controls start hidden; closeText reappears once the input holds any text.
        ViewUtils.hide(closeView)
        ViewUtils.hide(closeText)
        ivVerifyCode.setImageBitmap(BitmapUtils.decodeBase64Bitmap(imageCode))
        val dialog = DialogUtils.createCenterDialog(activity, view, R.color.transparent_color,
                R.color.mask_fg_color, object : OnClickListener {
            override fun onClick(dialog: DialogPlus, view: View) {
                // A tap on the close view dismisses, a tap on the clear controls empties the
                // input, and a tap on the image fetches a fresh code.
                when (view.id) {
                    R.id.close_dialog ->
                        dialog.dismiss()

                    R.id.chongshu, R.id.icon_chongshu ->
                        etVerifyCode.setText("")

                    R.id.iv_verify_code ->
                        reloadImageCode(phone, iType, ivVerifyCode, tvNotify)

                }

            }
        })
        dialog.show()
        focusAndShowKeyboard(etVerifyCode)

        // Each text change is mapped to whether the input is non-empty; empty input only hides the
        // clear icon.
        TextChangeObservable.create(etVerifyCode).map(NonEmptyFilter).subscribeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Boolean?> {
            public override fun call(aBoolean: Boolean?) {
                onInputChanged(aBoolean!!)
            }

            private fun onInputChanged(aBoolean: Boolean) {
                if (aBoolean) {
                    closeText.visibility = View.VISIBLE
                    // Every change that leaves text accepted by isFourDigitCode sends a new
                    // request, so editing back to a valid code sends again.
                    if (RegexValidator.isFourDigitCode(etVerifyCode.text.toString()))
                        // The code travels as an Int and is padded back in sendSmsCode, so typing
                        // 0427 sends 427, which is restored to 0427.
                        sendSmsCode(dialog, tvNotify, etVerifyCode.text.toString().toInt(),
                                phone, iType)
                    else
                        tvNotify.text = ""
                } else {
                    closeText.visibility = View.GONE
                }
            }
        })
    }

    private fun reloadImageCode(phone: String, iType: String, ivVerifyCode: ImageView,
                                tvNotify: TextView) {
        this@SmsCodeDialog.loadImageCode(phone, iType, ivVerifyCode, tvNotify)
    }


    private fun sendSmsCode(dialog: DialogPlus, tvNotify: TextView, code: Int, phone: String,
                            iType: String) {
        // padStart adds leading zeros up to four characters: 7 becomes 0007, and 1234 stays as it
        // is.
        RestfulApi.getPrimaryClient().getSmsCode(phone, iType, code.toString().padStart(4, '0')).compose(ApiTransformers.unwrapData()).subscribe(object : ApiSubscriber<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (json != null) {
                    // A primaryValue of 1 is the value that selects production addresses in
                    // BaseUrlConfig; only then is a plain success toast shown, otherwise the
                    // response's sms_code is shown.
                    if (ConfigHolder.primaryValue == 1)
                        ToastUtils.showWarningToast("验证码发送成功!")
                    else
                        try {
                            ToastUtils.showErrorToast((json.getIntValue("sms_code")).toString() + "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                }

                // onStart and dismissal run even when the payload is null; on failure the dialog
                // stays open.
                callback.onStart()
                dialog.dismiss()
            }

            override fun onFailure(e: Throwable?) {
                callback.onStop()
                ToastUtils.showMessage(e?.message)
            }
        })
    }

    /**
     * Gives the input focus, then asks the application's input method manager to show the keyboard
     * with no flags.
     */
    private fun focusAndShowKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // 获得焦点
        editText.requestFocus()
        val inputManager = activity.application.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
    }

    /**
     * True when the text is neither null nor empty.
     */
    private object NonEmptyFilter : Func1<CharSequence?, Boolean> {
        public override fun call(text: CharSequence?): Boolean {
            return !TextUtils.isEmpty(text)
        }
    }

    companion object
}
