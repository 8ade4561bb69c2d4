/*
 * Supplies message category data through a provider whose get() issues the category request. It
 * returns LiveData that the request's subscriber fills with RequestState updates. The API call is
 * passed through the shared response transformer before RequestStateSubscriber writes its progress
 * and result into the LiveData.
 */
package com.qualador.airent.businessv2.message.repository

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.message.MessageCategoryInfo
import com.qualador.airent.util.RequestTransformers
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.x.ValueProvider
import com.alipay.deviceid.module.x.LeaseServiceHolder
import com.alipay.deviceid.module.x.RequestStateSubscriber

class MessageCategoryRepository : LiveDataFactory() {
    val categoryLiveData: ValueProvider<MutableLiveData<RequestState<MessageCategoryInfo>>> =
        object : ValueProvider<MutableLiveData<RequestState<MessageCategoryInfo>>> {
            // Each get() call creates a new LiveData and starts a new request, so callers that want
            // one result must keep the returned instance.
            override fun get(): MutableLiveData<RequestState<MessageCategoryInfo>> {
                val messageCategoryLiveData = createLiveData<MessageCategoryInfo>()
                LeaseServiceHolder.getAppApi()
                    .getMessageCategories()
                    .compose(RequestTransformers.responseTransformer())
                    .subscribe(RequestStateSubscriber(messageCategoryLiveData))
                // Returned before the request finishes, so observers receive the outcome later,
                // when the subscriber posts it.
                return messageCategoryLiveData
            }
        }
}
