/*
 * Turns a confirm-pay click into a payment launch. clickAction reads the current payItem and
 * installmentNumber and asks the repository for pay-type details. On success it branches on the
 * item's cash_code to WeChatManager or AlipayHelper. Set both LiveData fields before the click
 * fires, because the action reads their values only at that moment.
 */
package com.lorrotix.pay.mvvm

import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.AlipayHelper
import com.alipay.deviceid.module.binding.WeChatManager
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber
import com.lorrotix.pay.entity.AlipayPayResult
import com.lorrotix.pay.entity.PayItem
import com.lorrotix.pay.entity.PayTypeInfo
import rx.functions.Action1

class PayActivityViewModel(repository: PayRepository) : MvvmBaseViewModel() {
    val payItem: MutableLiveData<PayItem> = MutableLiveData()
    val installmentNumber: MutableLiveData<Int> = MutableLiveData()
    val clickedView:MutableLiveData<View> = MutableLiveData()
    val clickAction: ConditionalActionImpl<View> = ConditionalActionImpl(Action1 {
        // Either value may be null here, and it is passed on unchanged.
        repository.getPayTypes(payItem.value, installmentNumber.value, object : SimpleRequestSubscriber<PayTypeInfo>() {
            override fun onSuccess(result: PayTypeInfo?) {
                result?.let {

                    // payItem is read again when the response arrives, so if it changed after the
                    // click, the new item's cash_code picks the branch; a null item or any
                    // unlisted code launches nothing.
                    when (payItem.value?.cash_code) {
                        "weixin" -> {
                            val wxInfo = it.weixin_app_detail
                            wxInfo?.let {
                                WeChatManager.instance.pay(wxInfo)
                            }
                        }
                        "alipay", "alipay_huabei" -> {
                            // Both Alipay codes share this path, and payment starts only when
                            // alipay_url is non-empty.
                            if (StringUtils.isNotEmpty(it.alipay_url)) {
                                AlipayHelper().pay(
                                    it.alipay_url,
                                    17,
                                    object : AlipayHelper.PayCallback {
                                        override fun onSuccess(alipayPayResult: AlipayPayResult?) {
                                        }

                                        override fun onFailure(alipayPayResult: AlipayPayResult?) {
                                        }
                                    })

                            }
                        }
                    }
                }
            }

        });

        // Logged on every click, whatever the request returns; a null payItem yields the label
        // "confirmpay_null".
        EventTracker.trackEvent("CashDesk", "clicked", "confirmpay_${payItem.value?.cash_code}");
    })

}
