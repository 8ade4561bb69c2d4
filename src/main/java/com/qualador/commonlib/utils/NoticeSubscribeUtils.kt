/*
 * Lets a user sign up for an SMS notice when a product arrives. showArrivalNotice first fetches
 * the user info, and on success ArrivalNoticeSubscriber opens a dialog with the user's phone
 * filled in. A valid number confirmed with OK goes to postSubscription, which sends the request
 * and reports the result through NoticeSetSubscriber. Failures of either request go to
 * ErrorHandler.
 */
package com.qualador.commonlib.utils

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qualador.commonlib.R
import com.qualador.commonlib.model.UserInfo
import com.qualador.commonlib.network.ApiTransformers
import com.alipay.deviceid.module.binding.RestfulApi
import com.alipay.deviceid.module.binding.RequestSubscriber
import com.alipay.deviceid.module.binding.ClickThrottle
import rx.functions.Action1
import rx.functions.Action2

/**
 * 到货通知
 */
object NoticeSubscribeUtils {

    fun showArrivalNotice(activity: Activity, content: String, productId: String, skuId: String?) {
        // The user info serves only to fill in the phone field; the dialog opens only after this
        // request succeeds.
        RestfulApi.getPrimaryClient().getUserInfo()
            .compose(ApiTransformers.unwrapData())
            .subscribe(ArrivalNoticeSubscriber(activity, content, productId, skuId))
    }

    /**
     * Holds the dialog text and product ids until the user-info response arrives, because the
     * dialog is built only in onSuccess.
     */
    class ArrivalNoticeSubscriber(
        private val activity: Activity,
        private val content: String,
        private val productId: String,
        private val skuId: String?
    ) : RequestSubscriber<UserInfo>() {

        override fun onSuccess(data: UserInfo?) {
            // A null payload shows no dialog and no message.
            if (data != null) {
                val dialog = DialogUtils.createCustomDialog(
                    activity,
                    R.layout.dialog_arrival_notice,
                    Action2<View, Dialog> { contentView, dialog1 ->
                        val tv_content = contentView.findViewById<View>(R.id.tv_content) as TextView
                        val tv_cancel = contentView.findViewById<View>(R.id.tv_cancel) as TextView
                        val tv_ok = contentView.findViewById<View>(R.id.tv_ok) as TextView
                        val tv_clear = contentView.findViewById<View>(R.id.tv_clear) as TextView
                        val et_phone = contentView.findViewById<View>(R.id.et_phone) as EditText

                        // content is parsed as HTML, so its markup is shown formatted.
                        tv_content.text = Html.fromHtml(content)

                        // The clear button starts hidden and is shown only while the phone field
                        // has focus and holds text.
                        ViewUtils.hide(tv_clear)
                        val userInfo = data.user_info
                        // With no user_info this sets null, which leaves the field empty.
                        et_phone.setText(userInfo?.phone)
                        // Visibility is recomputed only when focus changes, not while the text is
                        // edited.
                        et_phone.onFocusChangeListener =
                            View.OnFocusChangeListener { _, hasFocus ->
                                if (hasFocus && StringUtils.isNotEmpty(et_phone.text.toString())) {
                                    tv_clear.visibility = View.VISIBLE
                                } else {
                                    tv_clear.visibility = View.GONE
                                }
                            }
                        ClickThrottle.INSTANCE.setThrottledClickListener(tv_clear, Action1<View> { et_phone.setText("") })
                        ClickThrottle.INSTANCE.setThrottledClickListener(tv_cancel, Action1<View> { dialog1.dismiss() })
                        ClickThrottle.INSTANCE.setThrottledClickListener(tv_ok, Action1<View> {
                            // OK first checks for an empty field, then the format through
                            // PhoneUtils; only a valid number posts the subscription and closes
                            // the dialog, while either failure shows a toast and keeps the dialog
                            // open.
                            val phone = et_phone.text.toString()
                            if (StringUtils.isNotEmpty(phone)) {
                                if (PhoneUtils.isPhoneNumber(phone)) {
                                    // productId is sent as the request's activityId field.
                                    postSubscription(productId, skuId, phone)
                                    dialog1.dismiss()
                                } else {
                                    ToastUtils.showErrorToast("手机号格式错误，请重新输入")
                                }
                            } else {
                                ToastUtils.showErrorToast("请输入手机号")
                            }

                        })
                    })
                dialog.show()
            }
        }

        /**
         * A failed user-info request opens no dialog.
         */
        override fun onFailure(e: Throwable?) {
            ErrorHandler.handleError(e)
        }
    }

    /**
     * Builds the form fields for the subscribe request; type is fixed at "1", and skuId is added
     * only when it is not empty.
     */
    private fun postSubscription(activityId: String, skuId: String?, phone: String) {
        val map = HashMap<String, String>()
        map["action"] = "userSubscribe"
        map["type"] = "1"
        map["activityId"] = activityId
        if (StringUtils.isNotEmpty(skuId)) {
            map["skuId"] = skuId!!
        }
        map["phone"] = phone
        RestfulApi.getPrimaryClient().subscribeUser(map)
            .compose(ApiTransformers.unwrapData())
            .subscribe(NoticeSetSubscriber())
    }

    class NoticeSetSubscriber : RequestSubscriber<Boolean>() {
        override fun onSuccess(success: Boolean?) {
            // Only a true result shows the confirmation toast; false or null stay silent.
            if (success != null && success) {
                ToastUtils.showErrorToast("设置成功，到货后会立即短信通知您")
            }
        }

        override fun onFailure(e: Throwable?) {
            ErrorHandler.handleError(e)
        }
    }
}
