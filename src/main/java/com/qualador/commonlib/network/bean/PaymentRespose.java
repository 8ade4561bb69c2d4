package com.qualador.commonlib.network.bean;

import com.qualador.httplib.basebean.BaseRespose;

import java.io.Serializable;

/**
 * The pay gateway's inner envelope, carried as the data of a BaseRespose: its own code, message
 * and payload. It succeeds on the same code as the outer envelope.
 */
public class PaymentRespose<T> implements Serializable {

    public int biz_code;
    public String biz_msg;
    public T biz_data;

    public boolean success() {
        return biz_code == BaseRespose.SUCCESS_CODE;
    }

    public int getBiz_code() {
        return biz_code;
    }

    public String getBiz_msg() {
        return biz_msg;
    }

    public T getBiz_data() {
        return biz_data;
    }

    @Override
    public String toString() {
        return "PaymentRespose{biz_code=" + biz_code + ", biz_msg='" + biz_msg + "', biz_data=" + biz_data + '}';
    }
}
