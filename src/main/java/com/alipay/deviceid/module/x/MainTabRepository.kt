package com.alipay.deviceid.module.x

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.homev2.NavIconInfo
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.model.StaticPage
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState

/**
 * Data of the tab page: the tab bar icons and the static page links (terms, help) that the tabs
 * open. Each call sends its own request and returns a new LiveData.
 */
class MainTabRepository : LiveDataFactory() {

    fun getStaticHomeUrl(): MutableLiveData<RequestState<StaticPage>> {
        val data = createLiveData<StaticPage>(false)
        LeaseServiceHolder.getAppApi().getStaticHomeUrl()
            .compose(ApiTransformers.unwrapData<StaticPage>())
            .subscribe(RequestStateSubscriber(data))
        return data
    }

    fun getNavIcons(): MutableLiveData<RequestState<NavIconInfo>> {
        val data = createLiveData<NavIconInfo>(false)
        LeaseServiceHolder.getAppApi().getNavIcons()
            .compose(ApiTransformers.unwrapData<NavIconInfo>())
            .subscribe(RequestStateSubscriber(data))
        return data
    }
}
