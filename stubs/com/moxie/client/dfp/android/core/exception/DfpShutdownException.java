// Stand-in for the Moxie device-fingerprint SDK's DfpShutdownException: requests are paused by the
// failure policy.
package com.moxie.client.dfp.android.core.exception;

public class DfpShutdownException extends DfpException {
    public DfpShutdownException(String message) {
        super(message);
    }
}
