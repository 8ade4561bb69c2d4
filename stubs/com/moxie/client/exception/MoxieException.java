// Stand-in for the Moxie SDK's MoxieException: an error with a code and a message.
package com.moxie.client.exception;

public class MoxieException extends Exception {
    private final String code;

    public MoxieException(String message) {
        this("-1", message);
    }

    public MoxieException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MoxieException{code=" + code + ", message=" + getMessage() + "}";
    }
}
