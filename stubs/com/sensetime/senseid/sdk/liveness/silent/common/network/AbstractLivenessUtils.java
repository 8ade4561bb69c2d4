// Stand-in for the SenseID silent-liveness SDK's AbstractLivenessUtils, the client of the SenseID
// liveness service. That service is not reachable here: each check answers STID_E_SERVER_ACCESS
// (no HTTP status) to its listener, unless the client was cancelled first.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public abstract class AbstractLivenessUtils {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    private void unreachable(HttpListener listener) {
        if (!cancelled && listener != null) {
            listener.onFinished(new HttpResult(ResultCode.STID_E_SERVER_ACCESS, -1, null, null));
        }
    }

    public void checkLivenessIdSync(HttpListener listener, String apiKey, String apiSecret, String networkType,
                                    String sdkVersion, String contentJson, AbstractContentType content) {
        unreachable(listener);
    }

    public void checkAntihackSync(HttpListener listener, String apiKey, String apiSecret, String networkType,
                                  String sdkVersion, String antihackJson, AbstractContentType content) {
        unreachable(listener);
    }
}
