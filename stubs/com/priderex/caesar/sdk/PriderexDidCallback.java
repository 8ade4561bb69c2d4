// Stand-in for the Priderex device-id SDK's PriderexDidCallback (the SDK is not served): the answer
// of a device-id request.
package com.priderex.caesar.sdk;

public interface PriderexDidCallback {
    void actionSucceed(PriderexDidMessage message);

    void actionFailed(PriderexDidMessage message);
}
