/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.qualador.httplib.retrofit.exception;

public class NoStockException extends RuntimeException {
    public NoStockException(String message) {
        super(message);
    }
}
