/*
 * Lazily creates one process-wide manager that caches a Retrofit instance per integer id and
 * builds service interfaces from it. The holder class defers construction until getInstance is
 * first called.
 */
package com.qualador.commonlib.network;

import android.util.SparseArray;

import com.alipay.deviceid.module.binding.BaseUrlSource;
import com.alipay.deviceid.module.binding.RetrofitProvider;

import retrofit2.Retrofit;

/**
 * 加入Retrofit 缓存机制
 */
public class RetrofitManager extends RetrofitProvider {

    private SparseArray<Retrofit> retrofitCache;

    private RetrofitManager() {
        retrofitCache = new SparseArray<>(3);
    }

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public synchronized static RetrofitManager getInstance() {
        return RetrofitManager.SingletonHolder.INSTANCE;
    }

    /**
     * The cache is keyed by id alone. The first call for an id fixes its base URL, and later calls
     * with the same id but another BaseUrlSource reuse the cached Retrofit. The method is
     * synchronized, so two threads cannot build two instances for one id.
     */
    public synchronized <T> T createService(BaseUrlSource baseUrlType, int id, Class<T> serviceInterface) {
        Retrofit retrofit = retrofitCache.get(id);
        if (retrofit == null) {
            retrofit = RetrofitProvider.getRetrofit(baseUrlType.getBaseUrl());
            retrofitCache.put(id, retrofit);
        }
        return retrofit.create(serviceInterface);
    }

}
