/*
 * Runs the same click-to-payment flow as PayActivityViewModel, except that the click goes through
 * repository.createPayOrder with the current payItem and installmentNumber. The response's
 * cash_code branch then launches WeChatManager or AlipayHelper. checkDefaultInstallment prepares a
 * pay-item list so that each item starts with its first installment option checked. Call it before
 * that list is bound, so the checked flag is already set when rows are drawn.
 */
package com.lorrotix.pay.mvvm

import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.AlipayHelper
import com.alipay.deviceid.module.binding.WeChatManager
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber
import com.lorrotix.pay.entity.AlipayPayResult
import com.lorrotix.pay.entity.PayItem
import com.lorrotix.pay.entity.PayTypeInfo
import rx.functions.Action1

class PayActivityViewModelV2(val repository: PayRepository) : MvvmBaseViewModel() {
    val payItem: MutableLiveData<PayItem> = MutableLiveData()
    val installmentNumber: MutableLiveData<Int> = MutableLiveData()
    val clickedView:MutableLiveData<View> = MutableLiveData()
    val clickAction: ConditionalActionImpl<View> = ConditionalActionImpl(Action1 {
        // These values are read when the click runs, so they must be set first; nulls are passed
        // through as they stand.
        repository.createPayOrder(
            payItem.value,
            installmentNumber.value,
            object : SimpleRequestSubscriber<PayTypeInfo>() {
            override fun onSuccess(result: PayTypeInfo?) {
                result?.let {

                    // payItem is re-read at response time; a null item or an unlisted cash_code
                    // launches nothing.
                    when (payItem.value?.cash_code) {
                        "weixin" -> {
                            val wxInfo = it.weixin_app_detail
                            wxInfo?.let {
                                WeChatManager.instance.pay(wxInfo)
                            }
                        }
                        "alipay", "alipay_huabei" -> {
                            // The launch is skipped when alipay_url is empty, even for a matching
                            // code.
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

        // Recorded on each click regardless of the order result; a null payItem gives
        // "confirmpay_null".
        EventTracker.trackEvent("CashDesk", "clicked", "confirmpay_${payItem.value?.cash_code}");
    })

    // Marks the first installment option of every pay item as checked
    fun checkDefaultInstallment(items: ArrayList<PayItem>){
        // A null or empty list is skipped, and only items with a non-empty cash_detail are
        // touched, which keeps the [0] index and the !! from failing.
        if(ListUtils.isNotEmpty(items)){
            items.forEach {
                if(ListUtils.isNotEmpty(it.cash_detail)){
                    // Other entries are not cleared, so an entry that was already checked stays
                    // checked alongside the first.
                    it.cash_detail!![0].isChecked = true
                }
            }
        }
    }
}
