/*
 * Hands out three lazily created ApiService2 clients. Each is built once by RetrofitManager from
 * its own url config and number, then cached in a static field.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class RestfulApi {


    private static ApiService2 primaryClient;
    private static ApiService2 secondaryClient;
    private static ApiService2 tertiaryClient;

    public static ApiService2 getPrimaryClient(){
        // The client is built on the first request only; later calls return the same instance.
        if (primaryClient == null) {
            primaryClient = RetrofitManager.getInstance()
                    .createService(new BfaUrlConfig(),7777,ApiService2.class);
        }
        return primaryClient;
    }

    public static ApiService2 getSecondaryClient(){
        if (secondaryClient == null) {
            secondaryClient = RetrofitManager.getInstance()
                    .createService(new ProductUrlConfig(), 11111, ApiService2.class);
        }
        return secondaryClient;
    }

    public static ApiService2 getTertiaryClient(){
        if (tertiaryClient == null) {
            tertiaryClient = RetrofitManager.getInstance()
                    .createService(new CertUrlConfig(), 9999, ApiService2.class);
        }
        return tertiaryClient;
    }




}
