/*
 * Supplies one process-wide OkHttpClient, built on the first call and returned unchanged
 * afterwards. Requests pass the application interceptor first and then the network interceptors in
 * the order they were added. The first network interceptor sends on whatever
 * RequestProcessor.process returns in place of the request. Responses are cached in a "cache"
 * folder under the app's cache directory.
 */
package com.alipay.deviceid.module.binding;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.qualador.httplib.AppContextHolder;
import com.qualador.httplib.utils.RequestProcessor;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientProvider {

  private static OkHttpClient httpClient = null;

  /**
   * synchronized stops two threads from both seeing null and each building a client; the
   * interceptor and cache objects below are made on every call but used only by the first build.
   */
  public static synchronized OkHttpClient getHttpClient() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    File cacheFile = new File(AppContextHolder.getAppContext().getCacheDir(), "cache");
    // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
    int cacheSize = 50 * 1024 * 1024;
    Cache cache = new Cache(cacheFile, cacheSize);
    Interceptor headerInterceptor = new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        Request newRequest = new RequestProcessor().process(chain.request());
        return chain.proceed(newRequest);
      }
    };
    if (httpClient == null) {
      // The connection pool keeps at most 5 idle connections, each for at most 5 minutes.
      httpClient = new OkHttpClient.Builder()
          .connectTimeout(20, TimeUnit.SECONDS)
          .readTimeout(20, TimeUnit.SECONDS)
          .connectTimeout(20, TimeUnit.SECONDS)
          .addNetworkInterceptor(headerInterceptor)
          .addNetworkInterceptor(new ResponseCodeInterceptor())
          .addNetworkInterceptor(new LoggingInterceptor())
          .addNetworkInterceptor(AuthInterceptors.networkInterceptor)
          .addInterceptor(AuthInterceptors.applicationInterceptor)
          .sslSocketFactory(SslSocketFactoryProvider.createSslSocketFactory(null, null, null), SslSocketFactoryProvider.trustManager())
          .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
          .cache(cache)
      .build();
    }
    return httpClient;
  }

}
