/*
 * Builds request parameters for the payment services and subscribes the given subscriber or a
 * LiveData to the result. getPayTypes and createPayOrder take the selected PayItem and an optional
 * installment count, and they do nothing when the item is null, so the subscriber is never called
 * in that case. loadPayPage returns its LiveData at once and fills it with RequestState updates as
 * the request proceeds.
 */
package com.lorrotix.pay.mvvm

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.binding.PaymentServiceProvider
import com.alipay.deviceid.module.x.RequestStateSubscriber
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber
import com.lorrotix.pay.entity.PayItem
import com.lorrotix.pay.entity.PayPageInfo
import com.lorrotix.pay.entity.PayTypeInfo
import java.util.HashMap

public class PayRepository : LiveDataFactory() {

    fun getPayTypes(item: PayItem?, years: Int?, binding: SimpleRequestSubscriber<PayTypeInfo>) {
        item?.let {
            val mp = HashMap<String, String?>()
            mp["cashNo"] = it.cash_no
            mp["cashCode"] = it.cash_code
            // The count goes out under both "number" and "periods": 6 becomes "6" in each, and a
            // null count leaves both out.
            if (years != null) {
                mp["number"] = years.toString()
                mp["periods"] = years.toString()
            }
            // Pay types come from the Bfa service and are unwrapped with unwrapData; the other two
            // calls use the payment service and unwrapPaymentData.
            PaymentServiceProvider.getBfaService().getPayTypes(mp).compose(ApiTransformers.instance.unwrapData()).subscribe(binding)
        }
    }

    fun createPayOrder(item: PayItem?, years: Int?, binding: SimpleRequestSubscriber<PayTypeInfo>) {
        item?.let {
            val mp = HashMap<String, String?>()
            mp["cashNo"] = it.cash_no
            mp["cashCode"] = it.cash_code
            mp["method"] = "workbench.pay"
            mp["appId"] = "APP_ID_PLACEHOLDER"
            mp["version"] = "v1.0"
            if (years != null) {
                mp["number"] = years.toString()
                mp["periods"] = years.toString()
            }
            PaymentServiceProvider.getPaymentService().submitPayment(mp).compose(ApiTransformers.instance.unwrapPaymentData()).subscribe(binding)
        }
    }

    fun loadPayPage(cashNo: String): MutableLiveData<RequestState<PayPageInfo>> {
        val liveData: MutableLiveData<RequestState<PayPageInfo>> = createLiveData()
        PaymentServiceProvider.getPaymentService().createPayment(cashNo, "workbench.paylist", "APP_ID_PLACEHOLDER", "v1.0").compose(ApiTransformers.instance.unwrapPaymentData())
            .subscribe(RequestStateSubscriber(liveData))
        return liveData
    }
}
