// Stand-in for the Moxie SDK's JsRepository, which the first commit calls and does not hold: loads
// a script by URL (GET through okhttp, the host giving way to the stand-in backend as everywhere in
// the app) and keeps it in memory, so a script is fetched once.
package com.alipay.deviceid.module.binding;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsRepository {
    private static final JsRepository INSTANCE = new JsRepository();
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> scripts = new ConcurrentHashMap<>();

    public static JsRepository getInstance() {
        return INSTANCE;
    }

    public String load(String url, Map<String, String> headers) throws IOException {
        String script = scripts.get(url);
        if (script != null) {
            return script;
        }
        Request.Builder request = new Request.Builder().url(UrlConfig.backend(url));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            script = response.body().string();
        }
        scripts.put(url, script);
        return script;
    }
}
