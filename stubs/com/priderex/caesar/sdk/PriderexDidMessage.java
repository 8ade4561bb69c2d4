// Stand-in for the Priderex device-id SDK's PriderexDidMessage: a status code and a message.
package com.priderex.caesar.sdk;

public class PriderexDidMessage {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PriderexDidMessage{status=" + status + ", message=" + message + "}";
    }
}
