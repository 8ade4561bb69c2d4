package com.alipay.deviceid.module.binding;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The pair of interceptors that serve the services' {@code @Headers("cacheTime:<seconds>")}
 * from the client's HTTP cache. The network one keeps the header off the wire and stores a
 * successful answer for that many seconds; the application one answers from the cache when the
 * network fails. Requests without the header pass through unchanged.
 */
public class AuthInterceptors {

    static final String CACHE_TIME = "cacheTime";

    public static final Interceptor networkInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cacheTime = request.header(CACHE_TIME);
            if (cacheTime == null) {
                return chain.proceed(request);
            }
            Response response = chain.proceed(request.newBuilder().removeHeader(CACHE_TIME).build());
            if (!response.isSuccessful()) {
                return response;
            }
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + cacheTime.trim())
                    .build();
        }
    };

    public static final Interceptor applicationInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (request.header(CACHE_TIME) == null) {
                    throw e;
                }
                Response cached = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
                // 504 means the cache holds nothing for this request.
                if (cached.code() == 504) {
                    cached.close();
                    throw e;
                }
                return cached;
            }
        }
    };
}
