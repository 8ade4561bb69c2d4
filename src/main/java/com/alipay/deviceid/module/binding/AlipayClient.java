package com.alipay.deviceid.module.binding;

import android.app.Activity;

import com.lorrotix.pay.entity.AlipayPayResult;

import java.util.Map;

/**
 * AlipayHelper under the short names its callers use: a(authInfo, AlipayClient.a) authorizes,
 * a(payInfo, flag, AlipayClient.b) pays; AlipayClient.a and AlipayClient.b are its auth and pay callbacks.
 */
public class AlipayClient extends AlipayHelper {

    public interface a {
        void a(Map<String, String> map);

        void b(Map<String, String> map);
    }

    public interface b {
        void a(AlipayPayResult result);

        void b(AlipayPayResult result);
    }

    public AlipayClient() {
        super();
    }

    public AlipayClient(Activity activity) {
        super(activity);
    }

    public void a(String authInfo, final a callback) {
        authorize(authInfo, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                callback.a(map);
            }

            @Override
            public void onFailure(Map<String, String> map) {
                callback.b(map);
            }
        });
    }

    public void a(String payInfo, int flag, final b callback) {
        pay(payInfo, flag, new PayCallback() {
            @Override
            public void onSuccess(AlipayPayResult result) {
                callback.a(result);
            }

            @Override
            public void onFailure(AlipayPayResult result) {
                callback.b(result);
            }
        });
    }
}
