/*
 * Drives a message center screen: it hands out the repository's category provider and manages a
 * boards panel through two click commands. Opening the boards calls BoardUtils with the
 * application context and logs a tracking event. Closing clears boardsVisible, which the view can
 * bind to, and logs a separate event.
 */
package com.qualador.airent.businessv2.message.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableBoolean
import android.view.View
import com.qualador.airent.businessv2.message.repository.MessageCategoryRepository
import com.qualador.airent.global.AppApplication
import com.qualador.airent.model.message.MessageCategoryInfo
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.BoardUtils
import com.alipay.deviceid.module.x.ValueProvider
import com.alipay.deviceid.module.x.ConditionalActionImpl
import rx.functions.Action1

class MessageCenterActivityViewModel(private val repository: MessageCategoryRepository) :
    MvvmBaseViewModel() {
    /**
     * This getter reads the repository's field on each access, and every get() call on it fires a
     * new request.
     */
    val categoryLiveData: ValueProvider<MutableLiveData<RequestState<MessageCategoryInfo>>>
        get() = repository.categoryLiveData
    /**
     * The close command is the only code in this class that changes this flag, and it only sets it
     * to false.
     */
    val boardsVisible = ObservableBoolean(false)
    val boardsCommand = ConditionalActionImpl<View>(BoardsClickAction)
    val closeBoardsCommand = ConditionalActionImpl<View>(object : Action1<View> {
        override fun call(view: View) {
            boardsVisible.set(false)
            TrackingUtils.logScreenWithParam("MessageCenter", "BoardsInMCClosed")
        }
    })

    /**
     * Declared as an object because it holds no state. It uses the application context rather than
     * an activity.
     */
    object BoardsClickAction : Action1<View> {
        override fun call(t: View) {
            BoardUtils.showBoards(AppApplication.application)
            TrackingUtils.logScreenWithParam("MessageCenter", "BoardsInMC")
        }
    }
}
