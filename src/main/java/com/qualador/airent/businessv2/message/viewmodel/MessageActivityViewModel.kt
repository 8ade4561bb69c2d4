/*
 * Exposes paged message loading to a screen by passing each request straight to
 * MessageListRepository, which starts the network call and returns its LiveData.
 */
package com.qualador.airent.businessv2.message.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.businessv2.message.repository.MessageListRepository
import com.qualador.airent.model.message.MessageInfo
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.RequestState

class MessageActivityViewModel(private val repository: MessageListRepository) :
    MvvmBaseViewModel() {
    /**
     * Adds no caching, so every call issues a new request.
     */
    fun getMessages(type: String, page: Int, pageSize: Int): MutableLiveData<RequestState<MessageInfo>> {
        return repository.fetchMessages(type, page, pageSize)
    }
}
