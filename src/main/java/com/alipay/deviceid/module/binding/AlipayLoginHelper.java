package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.qualador.commonlib.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝登录授权：用服务端给的授权链接拉起支付宝，授权结果回到 enjoychanging 协议。
 * 未安装支付宝时不发起授权，直接按失败回调（resultStatus 4001）。
 */
public class AlipayLoginHelper {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String SCHEME = "enjoychanging";

    private final Activity activity;

    public AlipayLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login(String redirectUrl, final AlipayLoginCallback callback) {
        if (!DeviceUtils.isPackageInstalled(activity, ALIPAY_PACKAGE)) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", String.valueOf(OpenAuthTask.NOT_INSTALLED));
            result.put("memo", "未安装支付宝");
            callback.onFailure(result);
            return;
        }
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("url", redirectUrl);
        new OpenAuthTask(activity).execute(SCHEME, OpenAuthTask.BizType.AccountAuth, bizParams,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int resultCode, String memo, Bundle bundle) {
                        // 授权返回的字段（auth_code、user_id 等）原样交给调用方
                        Map<String, String> result = new HashMap<>();
                        if (bundle != null) {
                            for (String key : bundle.keySet()) {
                                result.put(key, String.valueOf(bundle.get(key)));
                            }
                        }
                        result.put("resultStatus", String.valueOf(resultCode));
                        result.put("memo", memo == null ? "" : memo);
                        if (resultCode == OpenAuthTask.OK) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(result);
                        }
                    }
                }, true);
    }

    public interface AlipayLoginCallback {
        void onSuccess(Map<String, String> resultMap);

        void onFailure(Map<String, String> resultMap);
    }
}
