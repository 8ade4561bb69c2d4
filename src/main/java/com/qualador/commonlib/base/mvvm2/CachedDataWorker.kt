/*
 * Loads one value of type D for a screen and feeds it into a single MediatorLiveData of
 * RequestState from up to three places: an optional preset JSON string, an optional database row
 * keyed by httpCacheKey, and the remote Observable a subclass builds. load() posts the loading and
 * preset states, attaches the database LiveData as a source, and then subscribes to the network. A
 * network success detaches the database source, writes the new value back to the database on a
 * background thread and posts it. JSON text is turned back into D through the subclass's generic
 * type argument, so a subclass must extend this class with a concrete class for D.
 */
package com.qualador.commonlib.base.mvvm2

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.network.db.database.AppDatabase
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.StringUtils
import com.qualador.httplib.basebean.BaseRespose
import com.qualador.httplib.utils.LogUtils
import com.alibaba.fastjson.JSON
import com.alipay.deviceid.module.binding.HttpResponseEntity
import com.alipay.deviceid.module.binding.RequestSubscriber
import rx.Observable
import rx.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 为了解决http请求 带缓存 的情况
 * 优先从db取数据,再发起请求,请求的结果缓存db
 * <br/>数据存储规则,以请求的url(需要约定)为key和json的数据存储
 */
abstract class CachedDataWorker<D>(
    private val showLoading: Boolean = true,
    private val useDbCache: Boolean = false,
    private val httpCacheKey: String? = "",//todo check null
    private val usePreSetData: Boolean = false,
    private val preSetData: String? = ""
) {

    /**
     * Set only when observeCache passes its checks, which is why detachCacheSource tests
     * isInitialized before removing it.
     */
    private lateinit var cacheLiveData: LiveData<HttpResponseEntity>
    /**
     * Single output for every state this worker produces; the database LiveData is merged in as a
     * source, while preset, network and error states are posted to it directly.
     */
    private val resultLiveData = MediatorLiveData<RequestState<D>>()

    /**
     * Exposes the mediator typed as MutableLiveData, so holders of this property can also post
     * into the same stream.
     */
    val liveData: MutableLiveData<RequestState<D>> get() = resultLiveData

    init {
        LogUtils.debug("DataWorker init  isUseDbCache=$useDbCache ; isShowLoading=$showLoading ; httpCacheKey=$httpCacheKey ;  isUsePreSetData=$usePreSetData ;  preSetData=$preSetData ; ")
    }


    abstract fun createObservable(): Observable<BaseRespose<D>>

    /**
     * Nothing is posted until this runs; it returns this so a caller can chain load().liveData.
     * postValue hands values to the main thread, and values posted before that thread runs replace
     * each other, so a loading state followed at once by a preset value may reach observers only
     * as the preset value.
     */
    fun load(): CachedDataWorker<D> {
        if (showLoading) {
            resultLiveData.postValue(RequestState.loading(null))
        }

        //预先设置数据 比如用来显示一个假数据,用骨架屏. 或者快速恢复上次页面已经展示过的数据
        postPreSetData()

        observeCache()
        subscribeRemote()
        return this
    }

    /**
     * Runs only when usePreSetData is true and preSetData is non-empty; the string is parsed the
     * same way as a database row and posted as success, with showLoading passed along.
     */
    private fun postPreSetData() {
        if (StringUtils.isNotEmpty(preSetData) && usePreSetData) {

            val parseJson = parseJson(preSetData)
            resultLiveData.postValue(RequestState.success(parseJson, showLoading))

            LogUtils.debug("handle pre set data success data= $parseJson")

        }
    }

    /**
     * Turns a network result into the text stored in the database, by default through fastjson
     * serialization; an override must produce text that parseJson can read back into D.
     */
    protected open fun onResult(data: D): String {
        // todo different type handle
        return JSON.toJSONString(data)
    }


    /**
     * Does nothing when the cache key is empty or the text is blank; otherwise one row, with the
     * cache key in its url field, is written inside a database transaction. Once written, the
     * queryByUrl LiveData for the same key emits again if it is still attached.
     */
    protected open fun saveToDb(jsonData: String) {
        if (!StringUtils.isNotEmpty(httpCacheKey) || jsonData.isBlank()) {
            return
        }

        val entity = HttpResponseEntity().apply {
            url = httpCacheKey!!
            json = jsonData
        }

        val database = AppDatabase.getInstance()
        database.runInTransaction( Runnable {
            database.responseDao().countByUrl(httpCacheKey!!)
            database.responseDao().insert(entity)
            LogUtils.debug("store data to db success key(url)= $httpCacheKey")
        })


    }


    //cache
    protected open fun cacheAsync(data: D) {
        // Caching is off unless useDbCache is set, so saveToDb is never reached from here without
        // it.
        if (!useDbCache) {
            return
        }
        // Serializing and writing run on a fresh thread so neither blocks onSuccess; the worker is
        // unsubscribed in finally so it is released even when onResult or saveToDb throws.
        val worker = Schedulers.newThread().createWorker()
        worker.schedule {
            try {
                val jsonData = onResult(data)
                saveToDb(jsonData)
            } finally {
                worker.unsubscribe()
            }
        }
    }


    /**
     * Attaches the database row for httpCacheKey as a source of resultLiveData, but only when
     * useDbCache is on and the key is non-empty. As with any MediatorLiveData source, the row is
     * only observed while resultLiveData has an active observer.
     */
    protected open fun observeCache() {
        if (!useDbCache) {
            return
        }
        if (!StringUtils.isNotEmpty(httpCacheKey)) {
            return
        }

        val responseDao = AppDatabase.getInstance().responseDao()
        cacheLiveData = responseDao.queryByUrl(httpCacheKey!!)

        resultLiveData.addSource(
            cacheLiveData,
            object : Observer<HttpResponseEntity> {
                override fun onChanged(t: HttpResponseEntity?) {
                    handleCacheEntry(t)
                }

                fun handleCacheEntry(entity: HttpResponseEntity?) {
                    // A missing row or empty json means nothing usable is cached; the source is
                    // detached so later database changes for this key no longer reach
                    // resultLiveData, and the network result is left to fill the state.
                    if (entity == null || !StringUtils.isNotEmpty(entity.json)) {
                        // cache不存在 或者cache无效可以从网络获取
                        detachCacheSource()
                        //todo status?
                        LogUtils.debug("get data in db fail")
                        return
                    }

                    // Each row emission is parsed and posted as success, before or after the
                    // network result, until a network success detaches this source.
                    val parseJson = parseJson(entity.json)

                    resultLiveData.postValue(RequestState.success(parseJson))
                    LogUtils.debug("get data in db success key(url)= ${entity.url} data= $parseJson")
                }

            })
    }


    protected open fun subscribeRemote() {

        createObservable().compose(ApiTransformers.unwrapData())
            .subscribe(object : RequestSubscriber<D>() {
                // The database source is detached first because the cacheAsync write that follows
                // would otherwise make the database LiveData emit the same data again as a second
                // success.
                override fun onSuccess(t: D) {
                    // data都如此 只要走到这应该是成功
                    detachCacheSource()
                    cacheAsync(t)
                    resultLiveData.postValue(RequestState.success(t))
                }

                // On failure the database source stays attached, so cached data arriving later can
                // still replace the error state with success.
                override fun onFailure(e: Throwable?) {
                    resultLiveData.postValue(RequestState.error(e))
                    if (e != null) {
                        ErrorHandler.handleError(e)
                    }
                }


            })

    }

    /**
     * Can be called even when observeCache never set cacheLiveData, and removing a source that is
     * already gone has no effect.
     */
    private fun detachCacheSource() {
        if (::cacheLiveData.isInitialized) {
            resultLiveData.removeSource(cacheLiveData)
        }
    }

    private fun parseJson(json: String?): D? {

        val dataClass = resolveDataClass()
        val javaClass = JSON.parseObject(json, dataClass)

        return javaClass
    }

    //子类泛型
    private fun resolveDataClass(): Class<D> {
        // Reads the type argument from the runtime class's direct superclass: for class UserWorker
        // : CachedDataWorker<User>(), genericSuperclass is CachedDataWorker<User> and argument 0
        // is User. The argument must be a plain class, because a generic one such as List<User> is
        // a ParameterizedType and the cast to Class fails.
        val superClass: Type? = javaClass.genericSuperclass
        val parameterizedTypeET = superClass as ParameterizedType?
        val arguments = parameterizedTypeET?.actualTypeArguments

        return arguments?.get(0) as Class<D>
    }

    companion object {
        /**
         * Joins the api object's canonical class name with the request path and passes the result
         * through Md5Utils.md5, so the same service class and path always give the same key.
         */
        fun buildCacheKey(apiService: Any, requestPath: String): String? {
            val canonicalName = apiService.javaClass.canonicalName.toString()

            val md5 = com.qualador.commonlib.utils.Md5Utils.md5(canonicalName + requestPath)
            return md5
        }
    }


}
