/*
 * Creates one ProductService through RetrofitManager with a BfaUrlConfig and the value 7777 on the
 * first call, keeps it in a static field, and returns that same instance on every later call.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class AuthApiHolder {
    private static ProductService authService = null;

    public static ProductService getAuthService() {
        if (authService == null) {
            authService = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, ProductService.class);
        }

        return authService;
    }
}
