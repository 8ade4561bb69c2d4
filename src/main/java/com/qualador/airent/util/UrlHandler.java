/*
 * Maps a URL to a native action: a screen opened through the navigator or router, a login
 * broadcast, or an email intent. handleUrl first rejects unsupported URLs. It then tests
 * substrings in a fixed order, and the first match wins. True means the URL was consumed; false
 * means no rule applied. The return-flow rules open a native screen and then finish the calling
 * activity.
 */
package com.qualador.airent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qualador.airent.business.giveback.GiveBackFreeInfoActivity;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.Navigator;

public class UrlHandler {
    /**
     * 处理URL
     */
    public static boolean handleUrl(Activity activity, String url) {
        if (!AppUtils.isSupportedUrl(url)) return false;
        LogUtils.log(url);
        // Matching looks for the substring anywhere in the URL, so order matters. A URL that
        // contains both product/category and mailto: is treated as a category link.
        if (url.contains("product/category")) {
            //产品分类
            Navigator.INSTANCE.openProductCategory(activity, "0");
            return true;
        } else if (url.contains("product/index") && !TextUtils.isEmpty(Uri.parse(url).getQueryParameter("id_activity"))) {
            // Only reached when id_activity is present. A non-numeric value opens nothing.
            try {
                ProductDetailNewActivity.start(Integer.parseInt(Uri.parse(url).getQueryParameter("id_activity")));
            } catch (NumberFormatException e) {
                LogUtils.log(url);
            }
            return true;
        } else if (url.contains("login/xhjapp")) {
            //登录
            Intent intent = new Intent();
            // Login is handed off by broadcasting action_h5_login on the application context with
            // a fixed from extra.
            intent.setAction("action_h5_login");
            intent.putExtra("from", 3);
            activity.getApplication().sendBroadcast(intent);
            return true;
        } else if (url.contains("account/center")) {
            //个人中心
            Navigator.INSTANCE.openUserCenter(activity);
            return true;
        } else if (url.contains("redirectAPP/home")) {
            //首页
            Navigator.INSTANCE.openUserHome(activity);
            return true;
        }
        else if (url.contains("trade/creditcontract")) {
            //填写信用卡信息
            BrowserActivity.start3(activity, "填写信用卡信息", url);
            return true;
        } else if (url.contains("mailto:")) {
            //开启邮箱
            return handleMailto(activity, url);
        } else if (url.contains("redirectAPP/myOrderContainer")) {
            // This URL is consumed with no navigation or other effect.
            return true;
        } else if (url.contains("returnflow/store-return-index")) {
            Uri uri = Uri.parse(url);
            // The trade number is the last path segment. For example,
            // .../returnflow/store-return-index/T100?x=1 gives T100, because the query is not part
            // of the path.
            String tradeNo = uri.getLastPathSegment();
            if (StringUtils.isNotEmpty(tradeNo)) {
                ApplyGiveBackV2Activity.getRouter().build(RoutePaths.APPLY_GIVE_BACK_V2)
                        .withString("tradeNo", tradeNo)
                        .navigation();
                if (activity != null) {
                    activity.finish();
                }
            }
            // True is returned even when no trade number is found, so the URL still counts as
            // handled.
            return true;
        } else if (url.contains("returnflow/returndetailmain")) {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                // parseInt throws if returnflowType is missing or not a number; then nothing opens.
                try {
                    // subTradeNo is passed through unchanged and is null when the parameter is
                    // absent.
                    ApplyGiveBackV2Activity.getRouter().build(RoutePaths.APPLY_GIVE_BACK_V2)
                            .withString("subTradeNo", uri.getQueryParameter("subTradeNo"))
                            .withInt("returnflowType", Integer.parseInt(uri.getQueryParameter("returnflowType")))
                            .navigation();
                    if (activity != null) {
                        activity.finish();
                    }
                } catch (NumberFormatException e) {
                    LogUtils.log(url);
                }
            }
            return true;
        } else if(url.contains("returnflow/returncost")) {
            Uri uri = Uri.parse(url);
            String tradeNo = uri.getLastPathSegment();
            if (StringUtils.isNotEmpty(tradeNo)) {
                GiveBackFreeInfoActivity.getRouter().build(RoutePaths.GIVE_BACK_FREE_INFO)
                        .withString("tradeNo", tradeNo)
                        .navigation();
                if (activity != null) {
                    activity.finish();
                }
            }
            return true;
        }
        return false;
    }

    private static boolean handleMailto(Context context, String url) {
        if (url.contains(":")) {
            String[] split = url.split(":");
            if (split.length > 0) {
                DeviceUtils.sendEmail(context, split[split.length - 1]);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
