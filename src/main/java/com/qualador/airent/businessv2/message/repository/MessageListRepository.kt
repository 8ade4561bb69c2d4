/*
 * Fetches one page of messages of a given type and exposes the outcome as LiveData, which
 * RequestStateSubscriber fills as the request progresses.
 */
package com.qualador.airent.businessv2.message.repository

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.message.MessageInfo
import com.qualador.airent.util.RequestTransformers
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.x.RequestStateSubscriber

class MessageListRepository : LiveDataFactory() {
    /**
     * Each call starts a new request and returns a fresh LiveData. Type, page and pageSize go to
     * the API unchanged.
     */
    fun fetchMessages(
        type: String,
        page: Int,
        pageSize: Int
    ): MutableLiveData<RequestState<MessageInfo>> {
        val result = createLiveData<MessageInfo>()
        LeaseServiceHolder.getAppApi()
            .getMessageCategoryList(type, page, pageSize)
            .compose(RequestTransformers.responseTransformer())
            .subscribe(RequestStateSubscriber(result))
        return result
    }
}
