/*
 * ARouter interceptor that holds back routes needing a signed-in user. A route needs login when
 * bit 0x01 of its extra flag is set, or when the URL stored in its bundle carries the query
 * parameter requestLogin=1. Without a stored user id, the target is turned into a URL, passed to
 * LoginHelper.loginAndNavigate, and the navigation is interrupted; in every other case it
 * continues.
 */
package com.qualador.airent.global.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.lorrotix.commonservice.login.LoginHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * In ARouter a lower priority number runs first, so this check runs before the update interceptor
 * at priority 2.
 */
@Interceptor(name = "登录状态拦截器", priority = 1)
public class RouterLoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // With a null postcard neither onContinue nor onInterrupt is called.
        if (postcard != null) {
            int routerFlag = postcard.getExtra();
            Bundle bundle = postcard.getExtras();
            if (isLoginFlagSet(routerFlag) || hasRequestLoginFlag(bundle)) {
                if (UserPrefs.hasUserIdV2()) {
                    //登录,继续执行
                    callback.onContinue(postcard);
                } else {
                    //没有登陆,将navigation的内容交给登录处理
                    String rawUrl = bundle.getString("NTeRQWvye18AkPd6G");
                    if (StringUtils.isEmpty(rawUrl)) {
                        rawUrl = buildRawUrl(postcard);
                    }
                    LogUtils.log("rawUrl= " + rawUrl);
                    LoginHelper.INSTANCE.loginAndNavigate(0, rawUrl);
                    // Interrupting stops this navigation; the target now travels only through the
                    // login call above.
                    callback.onInterrupt(new RuntimeException("没有登陆"));
                }
            } else {
                callback.onContinue(postcard);
            }
        }
    }

    /**
     * True only when the bundle's string under that key parses as a URI whose requestLogin value
     * is exactly "1"; for example "?requestLogin=1" gives true, while "?requestLogin=true" or a
     * missing bundle gives false.
     */
    private boolean hasRequestLoginFlag(Bundle bundle) {
        if (bundle != null) {
            String rawUrl = bundle.getString("NTeRQWvye18AkPd6G");
            if (StringUtils.isNotEmpty(rawUrl)) {
                Uri uri = Uri.parse(rawUrl);
                if (uri != null) {
                    String key = uri.getQueryParameter("requestLogin");
                    if (TextUtils.equals("1", key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a URL from a fixed scheme and authority, the route path, and each bundle extra as a
     * query parameter turned into text according to its declared type.
     */
    private String buildRawUrl(Postcard postcard) {
        Uri.Builder builder = new Uri.Builder();
        if (postcard != null) {
            String scheme = "airent2";
            String authority = "www.rental.example";
            builder.scheme(scheme);
            builder.authority(authority);
            builder.path(postcard.getPath());
            Bundle bundle = postcard.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                if (keys != null) {
                    try {
                        // 通过反射读取ARouter的路由表以获取参数类型
                        Class aClass = Class.forName("com.alibaba.android.arouter.core.Warehouse");
                        Field declaredField = aClass.getDeclaredField("routes");
                        declaredField.setAccessible(true);
                        // The field is static, so the argument to get is ignored.
                        Object obj = declaredField.get(aClass);
                        if (obj != null && obj instanceof HashMap) {
                            HashMap hashMap = (HashMap) obj;
                            if (hashMap != null) {
                                RouteMeta routeMeta = (RouteMeta) hashMap.get(postcard.getPath());
                                Map<String, Integer> paramsType = routeMeta.getParamsType();
                                for (String key : keys) {
                                    String value = DeviceUtils.getBundleValueAsString(bundle, paramsType.get(key), key);
                                    builder.appendQueryParameter(key, value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A reflection failure is only printed; the URL keeps its path and
                        // whatever parameters had been appended before the failure.
                        e.printStackTrace();
                    }
                }
            }
        }
        Uri uri = builder.build();
        return uri.toString();
    }

    @Override
    public void init(Context context) {
        LogUtils.log("RouterLoginInterceptor init");
    }

    /**
     * 判断是否带了登陆的标志 0000 0001
     */
    private boolean isLoginFlagSet(int routerFlag) {
        // Tests bit 0 of the route's extra flag; for example 0x03 & 0x01 = 1 needs login, while
        // 0x02 & 0x01 = 0 does not.
        int result = (routerFlag & 0x01);
        return result == 1;
    }
}
