/*
 * Static helpers used across the app: URL and deep-link checks, page routing, saving login
 * credentials to UserPrefs, cache size and clearing, error reporting, text sharing, and locating
 * the downloaded update APK. openDeepLink combines several of them: it records UTM data from the
 * URI, validates share links through validateShareLink and isNonProductionUrl, then passes the URI
 * to ARouter. UpdateProgressService uses getApkDownloadFile to write and reuse downloads, so both
 * depend on the same file naming.
 */
package com.qualador.airent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import cn.sharesdk.framework.Platform;

import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.model.login.UserLoginInfo;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.CacheFileUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.NumberFormatUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.utils.LogUtils;
import com.qualador.httplib.utils.UtmTracker;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

public class AppUtils {
    private static final String[] displayNameColumns = {"display_name", "data1"};

    /**
     * True only when the is_success query parameter is exactly T or t: "?is_success=T" gives true,
     * while "is_success=true", a missing parameter or a parse error give false.
     */
    public static boolean isSuccessUrl(String url) {
        try {
            if (StringUtils.isNotEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String isSuccess = uri.getQueryParameter("is_success");
                    if (!TextUtils.isEmpty(isSuccess)) {
                        return TextUtils.equals(isSuccess, "T") || TextUtils.equals(isSuccess, "t");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each of these wrappers forwards to reportError, so ErrorHandler.handleError decides how
     * errors surface; the activity argument is not used.
     */
    public static void logActivityError(Activity activity, Throwable throwable) {
        reportError(throwable);
    }

    public static void logError(Throwable e) {
        reportError(e);
    }

    public static void reportError(Throwable throwable) {
        ErrorHandler.handleError(throwable);
    }

    public static void logException(Throwable throwable) {
        reportError(throwable);
    }

    public static void showErrorToast(Throwable throwable) {
        reportError(throwable);
    }


    /**
     * 通过反射清除 InputMethodManager 中仍指向该 Activity 的 mCurRootView
     */
    public static void clearInputMethodRootView(Activity activity) {
        if (activity != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                // The field is read by reflection; if it is absent, NoSuchFieldException is
                // printed and nothing changes. It is cleared only when the view's context is this
                // exact activity, so a view belonging to another activity is left in place.
                Field declaredField = InputMethodManager.class.getDeclaredField("mCurRootView");
                declaredField.setAccessible(true);
                Object view = declaredField.get(manager);
                if (view != null) {
                    Context context = ((View) view).getContext();
                    if (context == activity) {
                        declaredField.set(manager, null);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareText(Context context, Platform.ShareParams shareParams) {
        if (context == null || shareParams == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Text and URL go into a single EXTRA_TEXT joined by a newline; string concatenation turns
        // a null part into the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, shareParams.getText() + "\n" + shareParams.getUrl());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static boolean isSupportedUrl(String url) {
        return StringUtils.isNotEmpty(url) && (URLUtil.isNetworkUrl(url) || isEnjoyChangingUrl(url) || isAlipayUrl(url));
    }

    /**
     * 支付宝 URI
     */
    public static boolean isAlipayUrl(String url) {
        return (url != null) && (url.length() > 9) &&
                (url.substring(0, 10).equalsIgnoreCase("alipays://")
                        || (url.substring(0, 9).equalsIgnoreCase("alipay://")));
    }

    /**
     * enjoychanging:// 协议的 URI
     */
    public static boolean isEnjoyChangingUrl(String url) {
        // At least one character must follow the 16-character prefix, so the bare prefix returns
        // false; case is ignored.
        return url != null && url.length() > 16 && url.substring(0, 16).equalsIgnoreCase("enjoychanging://");
    }


    /**
     * 路径末段与 activityPage 相同时，校验 url 参数是否为允许的域名；
     * 不通过时提示并关闭页面，返回 false
     */
    public static boolean validateShareLink(Activity activity, Uri uri, String activityPage) {
        // A null uri, an empty activityPage or a last path segment that differs from it all pass
        // untouched. Only a matching page has its url parameter checked.
        if (uri != null &&
                StringUtils.isNotEmpty(activityPage) &&
                activityPage.equals(uri.getLastPathSegment()) &&
                !isNonProductionUrl(uri.getQueryParameter("url"))) {
            ToastUtils.showErrorToast("您的链接不是优租链接");
            activity.finish();
            return false;
        }

        return true;
    }

    public static boolean isNonProductionUrl(String url) {
        try {
            if (StringUtils.isNotEmpty(url)) {
                URL webUrl = new URL(url);
                String host = webUrl.getHost();
                if (StringUtils.isNotEmpty(host)) {
                    // matches() must cover the whole host: a test or stage prefix may be followed
                    // by any digits, for example test or test12 before the fixed suffix. The other
                    // three hosts must be equal exactly. A malformed URL throws and returns false.
                    return host.matches("(test)\\d*(\\.mm\\.t\\.rentapp\\.example)$")
                            || host.matches("(stage)\\d*(\\.m\\.stage\\.rentapp\\.example)$")
                            || host.equals("m.t.rentapp.example")
                            || host.equals("m.beta.rentapp.example")
                            || host.equals("m.rentapp.example");
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存用户登录的用户信息
     */
    public static void saveUserLoginInfo(UserLoginInfo userLoginInfo) {
        // A null userLoginInfo leaves the stored values untouched.
        if (userLoginInfo != null) {
            saveUserCredentials(userLoginInfo.getUserIdV2(),
                    userLoginInfo.getUserAccessToken(),
                    userLoginInfo.getTrack_user_id());
        }
    }

    public static void saveUserCredentials(String userIdV2, String token, String track_user_id) {
        UserPrefs.setUserIdV2(userIdV2);
        UserPrefs.setToken(token);
        UserPrefs.setTrackUserId(track_user_id);
    }

    /**
     * 获取encode之后的用户信息
     */
    public static String getEncodedUserInfo() {
        // The one-argument encode uses the platform default charset and turns spaces into +.
        return URLEncoder.encode(UserPrefs.getTrackUserId());
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getCacheSize(Context context) {
        // Bytes are converted to megabytes before formatting: 5242880 / 1024 / 1024 = 5.0, which
        // is then passed to formatTwoDecimals.
        return NumberFormatUtils.formatTwoDecimals(((float) CacheFileUtils.getSize(context.getCacheDir()) / 1024 / 1024));
    }

    public static void clearCache(Context context) {
        CacheFileUtils.clear(context.getCacheDir());
    }

    public static File getApkDownloadFile(Context context, String version) {
        // Built from the app label and the version under the public Downloads directory: label App
        // and version 2.1.0 give App_2.1.0.apk. The same version always maps to the same file,
        // which lets UpdateProgressService reuse an earlier download.
        String appName = context.getString(context.getApplicationInfo().labelRes);
        String apkName = String.format(Locale.getDefault(), "%s_%s.apk", appName, version);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
    }

    /**
     * A null uri or activity logs a message and finishes the activity if there is one. A failed
     * share-link check finishes the activity inside validateShareLink, so routing happens only
     * after the check passes.
     */
    public static void openDeepLink(Activity activity, Uri uri) {
        if (uri != null && activity != null) {
            LogUtils.debug("uri= "+uri.toString());
            recordUri(uri);
            if (validateShareLink(activity, uri, "activityPage")) {
                ARouter.getInstance().build(uri).navigation(activity);
            }
        } else {
            LogUtils.info("url is null");
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void openHomePage(Activity activity) {
        ActivityStack activityStack = ActivityStack.getInstance();
        // The home page opens only when no NewMainActivity is in the stack, found by canonical
        // class name, so a second copy is not started.
        boolean newMainIsShow = activityStack.containsActivity(NewMainActivity.class.getCanonicalName());
        if (!newMainIsShow) {
            LogUtils.info("这里打开了首页");
            RouterHelper.instance.getRouter().build(RoutePaths.HOME_PAGE_NEW).navigation(activity);
        }
    }

    public static void recordUri(Uri uri) {
        if (uri != null) {
            UtmTracker.getInstance().parseUtm(uri.toString());
        }
    }

    public static String extractRedirectUrl(String uriString) {
        if (StringUtils.isNotEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            // Only the airent2 scheme is unwrapped to its url parameter, which is null if that
            // parameter is missing. Other strings come back unchanged, and empty input gives "".
            if (TextUtils.equals("airent2", uri.getScheme())) {
                return uri.getQueryParameter("url");
            } else {
                return uriString;
            }
        }
        return "";
    }
}
