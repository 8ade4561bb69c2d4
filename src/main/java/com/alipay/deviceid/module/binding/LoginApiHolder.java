/*
 * Creates one LoginApi through RetrofitManager with a BfaUrlConfig and the value 7777 on the first
 * call, then returns that cached static instance on every later call.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class LoginApiHolder {
    private static LoginApi loginService = null;

    public static LoginApi getLoginService() {
        if (loginService == null) {
            loginService = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, LoginApi.class);
        }

        return loginService;
    }
}
