/*
 * Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), a pay service: the served SDK
 * sends each pay to Alipay's gateway and log servers, and no payment can be made here. Only the
 * members the app calls. Every pay is answered as the SDK answers one the user leaves unpaid
 * (resultStatus 6001); an H5 pay page of Alipay's cashier is recognised and answered the same way.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's H5 cashier, whose pay pages the app hands to the SDK instead of loading them. */
    private static final String H5_CASHIER_HOST = "mclient.alipay.com";

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return unpaid();
    }

    /** The order of an Alipay H5 cashier URL (its query), or "" for any other page. */
    public synchronized String fetchOrderInfoFromH5PayUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !H5_CASHIER_HOST.equals(uri.getHost()) || uri.getEncodedQuery() == null) {
            return "";
        }
        return uri.getEncodedQuery();
    }

    public synchronized H5PayResultModel h5Pay(String orderInfo, boolean showPayLoading) {
        H5PayResultModel model = new H5PayResultModel();
        model.setResultCode(unpaid().get("resultStatus"));
        model.setReturnUrl("");
        return model;
    }

    static Map<String, String> unpaid() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
