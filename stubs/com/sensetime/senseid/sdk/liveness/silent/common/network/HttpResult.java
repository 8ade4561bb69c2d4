// Stand-in for the SenseID silent-liveness SDK's HttpResult: the outcome code, HTTP status, body
// and headers of a liveness request.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.Collections;
import java.util.Map;

public class HttpResult {
    private final ResultCode resultCode;
    private final int httpStatusCode;
    private final String resultData;
    private final Map<String, String> headers;

    public HttpResult(ResultCode resultCode, int httpStatusCode, String resultData, Map<String, String> headers) {
        this.resultCode = resultCode;
        this.httpStatusCode = httpStatusCode;
        this.resultData = resultData;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getResultData() {
        return resultData;
    }

    public String getHeaderField(String name) {
        return headers.get(name);
    }
}
