/*
 * Stand-in for the Alipay SDK's app authorisation (com.alipay.sdk:alipaysdk-android; see PayTask):
 * no Alipay app can be reached here, so every request is answered, on the main thread, as the SDK
 * answers when Alipay is not installed. Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class OpenAuthTask {

    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> bizParams, final Callback callback,
                        boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_INSTALLED, "未安装支付宝", new Bundle()));
    }
}
