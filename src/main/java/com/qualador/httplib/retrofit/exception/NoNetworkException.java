/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.qualador.httplib.retrofit.exception;

public class NoNetworkException extends RuntimeException {
    public NoNetworkException(String message) {
        super(message);
    }
}
