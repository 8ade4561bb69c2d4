package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.AgreementUrlConfig;
import com.alipay.deviceid.module.binding.BbfUrlConfig;
import com.alipay.deviceid.module.binding.BfaUrlConfig;
import com.alipay.deviceid.module.binding.CertUrlConfig;
import com.alipay.deviceid.module.binding.PaymentUrlConfig;
import com.qualador.commonlib.network.RetrofitManager;

/**
 * Holder of the app's service {@link ef}, one instance per backend, each built once by
 * RetrofitManager under the same ids as ServiceHolder: a() the app API (Bfa, 7777), b() the
 * agreement signing service (8888), c() the certification service (9999), d() the Bbf API (1),
 * e() the payment gateway (22222).
 */
public class eh {

    private static ef bfa;
    private static ef agreement;
    private static ef cert;
    private static ef bbf;
    private static ef payment;

    public static synchronized ef a() {
        if (bfa == null) {
            bfa = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, ef.class);
        }
        return bfa;
    }

    public static synchronized ef b() {
        if (agreement == null) {
            agreement = RetrofitManager.getInstance().createService(new AgreementUrlConfig(), 8888, ef.class);
        }
        return agreement;
    }

    public static synchronized ef c() {
        if (cert == null) {
            cert = RetrofitManager.getInstance().createService(new CertUrlConfig(), 9999, ef.class);
        }
        return cert;
    }

    public static synchronized ef d() {
        if (bbf == null) {
            bbf = RetrofitManager.getInstance().createService(new BbfUrlConfig(), 1, ef.class);
        }
        return bbf;
    }

    public static synchronized ef e() {
        if (payment == null) {
            payment = RetrofitManager.getInstance().createService(new PaymentUrlConfig(), 22222, ef.class);
        }
        return payment;
    }
}
