// Stand-in for the Moxie device-fingerprint SDK's DfpTimeoutException: a blocking request timed out.
package com.moxie.client.dfp.android.core.exception;

public class DfpTimeoutException extends DfpException {
    public DfpTimeoutException(String message) {
        super(message);
    }
}
