/*
 * Provides the app version through a CachedDataWorker keyed on the version endpoint and returns
 * the worker's live data of RequestState values. The worker is built with its flags, the cache key
 * and defaultJson, and gets its network call from createObservable.
 */
package com.qualador.airent.global.activity.test

import android.arch.lifecycle.MutableLiveData
import com.qualador.airent.model.home.VersionInfoV3
import com.qualador.commonlib.base.mvvm2.BaseMvvmModel
import com.qualador.commonlib.base.mvvm2.CachedDataWorker
import com.qualador.commonlib.network.RequestState
import com.qualador.httplib.basebean.BaseRespose
import com.alipay.deviceid.module.x.LeaseServiceHolder
import rx.Observable

class VersionRepository : BaseMvvmModel() {


    /**
     * Passed to CachedDataWorker as its last constructor argument.
     */
    private val defaultJson = "{\n" +
            "\t\t\"version\": \"3.6.9\",\n" +
            "\t\t\"homePic\": [{\n" +
            "\t\t\t\"img_url\": \"preset/icon_rent_smail.png\",\n" +
            "\t\t}]," +
            "}"

    fun fetchVersion(): MutableLiveData<RequestState<VersionInfoV3>> {
        val cacheKey = CachedDataWorker.buildCacheKey(LeaseServiceHolder.getAppApi(), "/app/version")
        return object : CachedDataWorker<VersionInfoV3>(false, true, cacheKey, true, defaultJson) {
            // Supplies the raw response observable; when it is subscribed to is decided by
            // CachedDataWorker.
            override fun createObservable(): Observable<BaseRespose<VersionInfoV3>> {
                val primaryService = LeaseServiceHolder.getAppApi()
                return primaryService.getAppVersion()
            }

        }.load().liveData
    }
}
