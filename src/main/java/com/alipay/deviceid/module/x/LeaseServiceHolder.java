package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.AgreementUrlConfig;
import com.alipay.deviceid.module.binding.BbfUrlConfig;
import com.alipay.deviceid.module.binding.BfaUrlConfig;
import com.alipay.deviceid.module.binding.CertUrlConfig;
import com.alipay.deviceid.module.binding.PaymentUrlConfig;
import com.qualador.commonlib.network.RetrofitManager;

/**
 * Holder of the app's service {@link LeaseApiService}, one instance per backend, each built once by
 * RetrofitManager under the same ids as ServiceHolder: getAppApi() the app API (Bfa, 7777), getAgreementApi() the
 * agreement signing service (8888), getCertApi() the certification service (9999), getBbfApi() the Bbf API (1),
 * getPaymentApi() the payment gateway (22222).
 */
public class LeaseServiceHolder {

    private static LeaseApiService bfa;
    private static LeaseApiService agreement;
    private static LeaseApiService cert;
    private static LeaseApiService bbf;
    private static LeaseApiService payment;

    public static synchronized LeaseApiService getAppApi() {
        if (bfa == null) {
            bfa = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, LeaseApiService.class);
        }
        return bfa;
    }

    public static synchronized LeaseApiService getAgreementApi() {
        if (agreement == null) {
            agreement = RetrofitManager.getInstance().createService(new AgreementUrlConfig(), 8888, LeaseApiService.class);
        }
        return agreement;
    }

    public static synchronized LeaseApiService getCertApi() {
        if (cert == null) {
            cert = RetrofitManager.getInstance().createService(new CertUrlConfig(), 9999, LeaseApiService.class);
        }
        return cert;
    }

    public static synchronized LeaseApiService getBbfApi() {
        if (bbf == null) {
            bbf = RetrofitManager.getInstance().createService(new BbfUrlConfig(), 1, LeaseApiService.class);
        }
        return bbf;
    }

    public static synchronized LeaseApiService getPaymentApi() {
        if (payment == null) {
            payment = RetrofitManager.getInstance().createService(new PaymentUrlConfig(), 22222, LeaseApiService.class);
        }
        return payment;
    }
}
