/*
 * Loads one page of product scene data for a scene tag and hands back LiveData carrying the
 * request state. Each call makes a new LiveData and subscription, so observers must use the object
 * that this call returned.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.lorrotix.shortrent.model.product.ProductSceneData

//商品情景
class ProductSenseViewModel : LiveDataFactory() {

    /**
     * A null page leaves the page parameter out of the request.
     */
    fun queryProductScene(tag_id: String, page: Int?): MutableLiveData<RequestState<ProductSceneData>> {
        val liveData = this.createLiveData<ProductSceneData>()
        ApiServiceProvider.getService()
            .getProductSenseInfo(tag_id, page)
            .compose(ApiTransformers.unwrapData<ProductSceneData>())
            .subscribe(LiveDataSubscriber<ProductSceneData>(liveData))
        return liveData
    }
}
