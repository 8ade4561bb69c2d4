/*
 * Lazily builds and caches five API service clients of the same interface, each from its own URL
 * config and an integer passed to RetrofitManager. A getter creates its client on the first call
 * and returns that same object afterwards. Callers such as the loaders and presenters therefore
 * share one client per getter.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

/**
 * 服务实例管理器
 * 
 * 管理不同后端服务的实例
 */
public class ServiceHolder {

    // 服务实例缓存
    private static RentalApiService primaryService;
    /**
     * Each field stays null until its getter runs, and nothing resets it, so a config change after
     * first use has no effect.
     */
    private static RentalApiService secondaryService;
    private static RentalApiService tertiaryService;
    private static RentalApiService defaultService;
    private static RentalApiService longPollService;

    /**
     * 获取主服务 (7777)
     */
    public static RentalApiService getPrimaryService() {
        // RetryUtils.getApiService and AccountDataLoader.loadSettings both get this client.
        if (primaryService == null) {
            primaryService = RetrofitManager.getInstance().createService(
                    new BfaUrlConfig(), 
                    7777, 
                    RentalApiService.class
            );
        }
        return primaryService;
    }

    /**
     * 获取服务 (8888)
     */
    public static RentalApiService getSecondaryService() {
        if (secondaryService == null) {
            secondaryService = RetrofitManager.getInstance().createService(
                    new AgreementUrlConfig(), 
                    8888, 
                    RentalApiService.class
            );
        }
        return secondaryService;
    }

    /**
     * 获取服务 (9999)
     */
    public static RentalApiService getTertiaryService() {
        if (tertiaryService == null) {
            tertiaryService = RetrofitManager.getInstance().createService(
                    new CertUrlConfig(), 
                    9999, 
                    RentalApiService.class
            );
        }
        return tertiaryService;
    }

    /**
     * 获取默认服务 (1)
     */
    public static RentalApiService getDefaultService() {
        // The other three loaders in AccountDataLoader share this client.
        if (defaultService == null) {
            defaultService = RetrofitManager.getInstance().createService(
                    new BbfUrlConfig(), 
                    1, 
                    RentalApiService.class
            );
        }
        return defaultService;
    }

    /**
     * 获取服务 (22222)
     */
    public static RentalApiService getLongPollService() {
        if (longPollService == null) {
            longPollService = RetrofitManager.getInstance().createService(
                    new PaymentUrlConfig(), 
                    22222, 
                    RentalApiService.class
            );
        }
        return longPollService;
    }
}
