/*
 * Lazily builds one ApiService through RetrofitManager, using a BfaUrlConfig and the number 7777.
 * Later calls return that cached instance.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class ApiServiceProvider {
    private static ApiService service = null;
    public static ApiService getService() {
        if (service == null)
            service = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, ApiService.class);
        return service;
    }
}
