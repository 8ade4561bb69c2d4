/*
 * Writes name=value cookies for a URL into the shared WebView CookieManager and saves them right
 * away, so later page loads can read them. Every helper goes through setCookie. Below API 21 it
 * saves through the legacy CookieSyncManager; on newer levels it calls flush. syncCookies writes
 * the channel, source, short-rent and test-environment cookies. The user helpers write or blank
 * the login cookies, and clearAllCookies wipes every stored cookie.
 */
package com.qualador.airent.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.qualador.airent.global.AppApplication;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.utils.LogUtils;
import com.qualador.httplib.utils.UtmTracker;

import java.net.URLEncoder;

public class CookieUtils {
    public static void setCookie(String uri, String name, String value, Context context) {
        try {
            // The sync call further down needs a CookieSyncManager instance, so on old API levels
            // one is created first.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // cookie 内容含用户令牌，不写入日志
            LogUtils.log("host= " + uri + "种cookie之前");
            // The cookie string has no attributes, e.g. is_short with value 1 becomes is_short=1.
            cookieManager.setCookie(uri, name + "=" + value);

            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.flush();
            } else {
                // 强制同步 cookie
                CookieSyncManager.getInstance().sync();
            }
            LogUtils.log("host= " + uri + "种cookie之后");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncCookies(String url, Context context) {
        setChannelIdCookie(url, context);
        setUtmSourceCookie(url, context);
        setShortRentCookie(url, context);
        setTestEnvCookie(url, context);
    }

    private static void setUtmSourceCookie(String url, Context context) {
        setCookie(url, "utm_source", UtmTracker.getInstance().getDefaultSource(), context);
    }

    private static void setChannelIdCookie(String url, Context context) {
        setCookie(url, "channelId", "22", context);
    }

    private static void setShortRentCookie(String url, Context context) {
        // True becomes 1; false or no stored value becomes 0.
        String isShort = AppApplication.getAppPreferences().getBoolean("sp_is_short_rent", false) ? "1" : "0";
        setCookie(url, "is_short", isShort, context);
    }

    private static void setTestEnvCookie(String url, Context context) {
        String testEnv = AppApplication.getAppPreferences().getString("sp_h5_env", "");
        // An empty setting writes nothing, so any earlier testenv cookie stays.
        if (StringUtils.isNotEmpty(testEnv)) {
            setCookie(url, "testenv", testEnv, context);
        }
    }

    public static void setUserCookies(String url, Context context) {
        String userId = UserPrefs.getUserIdV2();
        String token = UserPrefs.getToken();
        setCookie(url, "user_id_v2", userId, context);
        // The user id is written both raw and URL-encoded; the token is written only encoded.
        setCookie(url, "user_id_v2_encode", URLEncoder.encode(userId), context);
        setCookie(url, "userToken", URLEncoder.encode(token), context);
    }

    public static void clearUserCookies(String url, Context context) {
        // Logging out overwrites the three login cookies with empty values instead of deleting
        // them.
        String userId = "";
        String token = "";
        setCookie(url, "user_id_v2", userId, context);
        setCookie(url, "user_id_v2_encode", userId, context);
        setCookie(url, "userToken", token, context);
    }

    public static void clearAllCookies(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            // This removes cookies for every host, not only one URL.
            cookieManager.removeAllCookie();
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.flush();
            } else {
                // 强制同步 cookie
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
