/*
 * Holds paging state and a close command for ShortSceneActivity, and fetches one page of scenes
 * for its sense_tag_id through the repository.
 */
package com.lorrotix.shortrent.besiness.product.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.network.RequestState
import com.alipay.deviceid.module.binding.ProductSenseViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.shortrent.besiness.product.ShortSceneActivity
import com.lorrotix.shortrent.model.product.ProductSceneData
import rx.functions.Action1

class ShortSceneActivityViewModel(val activity: ShortSceneActivity, private val sense_tag_id: String, private val repository: ProductSenseViewModel) : MvvmBaseViewModel() {

    val page = ObservableField<Int>(1)
    val isLoading = ObservableField<Boolean>(false)

    /**
     * Reads page at call time, so set page before calling to get another page; each call returns
     * whatever LiveData the repository gives for that page.
     */
    fun fetchProductScenes(): MutableLiveData<RequestState<ProductSceneData>> =
            repository.queryProductScene(sense_tag_id, page.get())

    val closeCommand = ConditionalActionImpl<View>(Action1<View> {
        activity.finish()
    })
}
