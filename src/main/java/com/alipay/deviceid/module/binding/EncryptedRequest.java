/*
 * Pair of the HTTP headers and the encoded body built by NetworkClient.buildRequest; it has no
 * setters, and the no-argument constructor leaves both null.
 */
package com.alipay.deviceid.module.binding;

import java.util.Map;

public final class EncryptedRequest {
    private Map headers;
    private String body;

    public EncryptedRequest() {
    }

    public EncryptedRequest(Map headers, String body) {
        this.body = body;
        this.headers = headers;
    }

    public final String getBody() {
        return this.body;
    }

    public final Map getHeaders() {
        return this.headers;
    }
}
