/*
 * Loads two home page resources, a static page and the navigation icons, from RetryUtils's API
 * service. Each result goes into its own new LiveData, filled by a LiveDataObserver. The two
 * requests are independent and can be called in any order. Each call sends a fresh request and
 * returns a fresh LiveData.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.homev2.NavIconInfo
import com.qualador.airent.util.HttpTransformers
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.model.StaticPage
import com.qualador.commonlib.network.RequestState

// 首页的一些配置

class HomeConfigViewModel : LiveDataFactory() {

    /**
     * Uses RetryUtils's service and HttpTransformers, not the ServiceHolder services and
     * ApiTransformers of the other view models.
     */
    fun fetchStaticPage(): MutableLiveData<RequestState<StaticPage>> {
        val data = createLiveData<StaticPage>()
        RetryUtils.getApiService()
            .staticHomeUrl
            .compose(HttpTransformers.instance.transformer())
            .subscribe(LiveDataObserver(data))
        return data
    }

    /**
     * Same pipeline as fetchStaticPage, except that it reads the service's navIcons property
     * instead.
     */
    fun fetchNavIcons(): MutableLiveData<RequestState<NavIconInfo>> {
        val data = createLiveData<NavIconInfo>()
        RetryUtils.getApiService()
            .navIcons
            .compose(HttpTransformers.instance.transformer())
            .subscribe(LiveDataObserver(data))
        return data
    }
}
