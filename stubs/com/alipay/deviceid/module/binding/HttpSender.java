// Stand-in for the device-fingerprint SDK's HttpSender, which the first commit calls and does not
// hold: POSTs a body with headers through okhttp and returns the answer's text. The URL's host
// gives way to the stand-in backend (airent.backend.url) as everywhere in the app.
package com.alipay.deviceid.module.binding;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpSender {
    private static final HttpSender INSTANCE = new HttpSender();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpSender getInstance() {
        return INSTANCE;
    }

    public String send(String url, byte[] body, Map<String, String> headers) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no url");
        }
        Request.Builder request = new Request.Builder().url(UrlConfig.backend(url)).post(RequestBody.create(null, body));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
