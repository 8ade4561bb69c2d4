/*
 * Creates one AddressApi service through RetrofitManager on first use and returns that cached
 * instance on every later call.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class ApiProvider {
    private static AddressApi api;

    public static AddressApi getApi() {
        if (api == null) {
            api = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, AddressApi.class);
        }
        return api;
    }
}
