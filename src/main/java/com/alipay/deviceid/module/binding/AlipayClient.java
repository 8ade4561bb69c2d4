package com.alipay.deviceid.module.binding;

import android.app.Activity;

import com.lorrotix.pay.entity.AlipayPayResult;

import java.util.Map;

/**
 * AlipayHelper with callbacks of its own: authorize(authInfo, AuthListener) authorizes,
 * pay(payInfo, flag, PayListener) pays.
 */
public class AlipayClient extends AlipayHelper {

    public interface AuthListener {
        void onSuccess(Map<String, String> map);

        void onFailure(Map<String, String> map);
    }

    public interface PayListener {
        void onSuccess(AlipayPayResult result);

        void onFailure(AlipayPayResult result);
    }

    public AlipayClient() {
        super();
    }

    public AlipayClient(Activity activity) {
        super(activity);
    }

    public void authorize(String authInfo, final AuthListener callback) {
        authorize(authInfo, new AuthCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                callback.onSuccess(map);
            }

            @Override
            public void onFailure(Map<String, String> map) {
                callback.onFailure(map);
            }
        });
    }

    public void pay(String payInfo, int flag, final PayListener callback) {
        pay(payInfo, flag, new PayCallback() {
            @Override
            public void onSuccess(AlipayPayResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(AlipayPayResult result) {
                callback.onFailure(result);
            }
        });
    }
}
