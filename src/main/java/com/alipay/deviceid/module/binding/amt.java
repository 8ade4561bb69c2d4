package com.alipay.deviceid.module.binding;

import android.app.Activity;

import com.lorrotix.pay.entity.AlipayPayResult;

import java.util.Map;

/**
 * AlipayHelper under the short names its callers use: a(authInfo, amt.a) authorizes,
 * a(payInfo, flag, amt.b) pays; amt.a and amt.b are its auth and pay callbacks.
 */
public class amt extends AlipayHelper {

    public interface a {
        void a(Map<String, String> map);

        void b(Map<String, String> map);
    }

    public interface b {
        void a(AlipayPayResult result);

        void b(AlipayPayResult result);
    }

    public amt() {
        super();
    }

    public amt(Activity activity) {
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
