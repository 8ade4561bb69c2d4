package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class ApiProvider2 {
    private static ReturnApiService service = null;
    /**
     * Creates the service on the first call and returns that same instance afterwards.
     */
    public static ReturnApiService getService() {
        if (service == null)
            service = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, ReturnApiService.class);
        return service;
    }
}
