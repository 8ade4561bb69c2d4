// Stand-in for the Moxie device-fingerprint SDK's DfpException: a fingerprint request failed.
package com.moxie.client.dfp.android.core.exception;

public class DfpException extends Exception {
    public DfpException(String message) {
        super(message);
    }
}
