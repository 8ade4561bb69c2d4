/*
 * Lazily builds and caches three SaleApiService clients through the shared RetrofitManager, each
 * from a different URL config class and a different fixed number. Callers reach them only through
 * the static getters, which create a client on first use and return the stored instance
 * afterwards.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class ApiClients {
    private static SaleApiService sPrimaryApi;
    private static SaleApiService sSecondaryApi;
    private static SaleApiService sTertiaryApi;

    public static SaleApiService getPrimaryApi() {
        if (sPrimaryApi == null) {
            // All three getters build the same service interface; only the URL config and the
            // number passed differ.
            sPrimaryApi = RetrofitManager.getInstance().createService(
                    new BfaUrlConfig(),
                    7777,
                    SaleApiService.class
            );
        }
        return sPrimaryApi;
    }

    public static SaleApiService getSecondaryApi() {
        if (sSecondaryApi == null) {
            sSecondaryApi = RetrofitManager.getInstance().createService(
                    new ProductUrlConfig(),
                    11111,
                    SaleApiService.class
            );
        }
        return sSecondaryApi;
    }

    public static SaleApiService getTertiaryApi() {
        if (sTertiaryApi == null) {
            sTertiaryApi = RetrofitManager.getInstance().createService(
                    new PaymentUrlConfig(),
                    22222,
                    SaleApiService.class
            );
        }
        return sTertiaryApi;
    }
}
