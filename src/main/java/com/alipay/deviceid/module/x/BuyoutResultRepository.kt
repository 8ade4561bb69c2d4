/*
 * Fetches the buyout result and the contract status through LeaseServiceHolder.getAppApi(),
 * turning each response into a RequestState on a LiveData made by createLiveData. The LiveData is
 * returned right away, and a RequestStateSubscriber fills it when the unwrapped response arrives.
 */
package com.alipay.deviceid.module.x

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.buyout.BuyoutStatusInfo
import com.qualador.airent.model.buyout.OverdueBuyoutInfo
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.StringUtils

class BuyoutResultRepository : LiveDataFactory() {

    fun getBuyoutResult(
        order_no: String?,
        business_id: String?,
        pay_no: String?
    ): MutableLiveData<RequestState<BuyoutStatusInfo>> {
        val data = createLiveData<BuyoutStatusInfo>()
        // All three arguments are nullable; order_no and business_id must be non-empty, while
        // pay_no may be null and is still sent.
        if (StringUtils.isNotEmpty(order_no) && StringUtils.isNotEmpty(business_id)) {
            LeaseServiceHolder.getAppApi().getBuyoutResult(order_no, business_id, pay_no)
                .compose(ApiTransformers.unwrapData<BuyoutStatusInfo>())
                .subscribe(RequestStateSubscriber(data))
        }
        return data
    }

    fun getContractStatus(
        order_no: String?,
        business_id: String?
    ): MutableLiveData<RequestState<OverdueBuyoutInfo>> {
        val data = createLiveData<OverdueBuyoutInfo>()
        // Only business_id is required here, so a null or empty order_no still goes to
        // getContractStatus.
        if (StringUtils.isNotEmpty(business_id)) {
            LeaseServiceHolder.getAppApi().getContractStatus(order_no, business_id)
                .compose(ApiTransformers.unwrapData<OverdueBuyoutInfo>())
                .subscribe(RequestStateSubscriber(data))
        }
        return data
    }
}
