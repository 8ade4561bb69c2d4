/*
 * Caches one Retrofit instance and rebuilds it whenever a different base URL is asked for. Every
 * instance shares one OkHttpClient from HttpClientProvider, a Gson converter that writes nulls,
 * and RxJava call adapters.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.httplib.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitProvider {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    protected static Retrofit getRetrofit(String baseUrl) {
        if (retrofit == null) {
            retrofit = createBuilder(baseUrl).build();
            return retrofit;
        }
        // The cached baseUrl always ends in "/", so a caller passing a URL without the slash never
        // matches it and gets a new Retrofit on every call.
        if (!retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = createBuilder(baseUrl).build();
            return retrofit;
        }
        return retrofit;
    }

    private static Retrofit.Builder createBuilder(String baseUrl) {
        // Retrofit needs a base URL that ends in "/", so one is appended when it is missing.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // The client is created once and reused by every rebuilt Retrofit.
        if (okHttpClient == null)
            okHttpClient = HttpClientProvider.getHttpClient();
        LogUtils.debug("baseUrl:" + baseUrl);

        // Dates use an ISO-style pattern with a numeric zone offset, and serializeNulls makes null
        // fields appear as JSON null in request bodies.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient);
    }
}
