// Stand-in for the SenseID silent-liveness SDK's HttpListener: the answer of a liveness request.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

public interface HttpListener {
    void onFinished(HttpResult result);
}
