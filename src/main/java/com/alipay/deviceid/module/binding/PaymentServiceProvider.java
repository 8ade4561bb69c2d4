/*
 * Lazily creates and caches two PaymentService instances through RetrofitManager, each with its
 * own URL config and numeric argument. Later calls return the cached instance instead of building
 * a new one.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.commonlib.network.RetrofitManager;

public class PaymentServiceProvider {
    private static PaymentService paymentService;
    private static PaymentService bfaService;

    public static PaymentService getBfaService() {
        if (bfaService == null) {
            bfaService = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, PaymentService.class);
        }
        return bfaService;
    }

    public static PaymentService getPaymentService() {
        if (paymentService == null) {
            paymentService = RetrofitManager.getInstance().createService(new PaymentUrlConfig(), 22222, PaymentService.class);
        }
        return paymentService;
    }

}
