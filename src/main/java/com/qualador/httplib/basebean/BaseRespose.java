package com.qualador.httplib.basebean;

import java.io.Serializable;

/**
 * The server's envelope: a business code, a message, the payload and the server time in
 * milliseconds (ResponseCodeInterceptor fills it from the server-time header). Fields are public
 * because callers read them directly as well as through the accessors; Gson and fastjson use
 * either.
 */
public class BaseRespose<T> implements Serializable {

    /** The code of a successful call. */
    public static final int SUCCESS_CODE = 200;

    public int code;
    public String msg;
    public T data;
    public long serviceTime;

    public boolean success() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    @Override
    public String toString() {
        return "BaseRespose{code=" + code + ", msg='" + msg + "', data=" + data + ", serviceTime=" + serviceTime + '}';
    }
}
