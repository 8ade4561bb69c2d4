/*
 * ARouter interceptor that checks for a forced app update before routes flagged with bit 0x02 are
 * opened. For such a route it fetches version info from the server; if the server's version
 * compares above the installed one and the update is forced, it opens the update dialog and
 * interrupts, unless UpdateActivity is already open. In every other case it attaches the version
 * info to the postcard as "versionInfo" and continues. Routes without the bit pass through
 * untouched.
 */
package com.qualador.airent.global.common;

import android.content.Context;

import com.qualador.airent.business.launch.UpdateActivity;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber;
import com.lorrotix.commonservice.model.VersionInfoV2;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

@Interceptor(name = "更新弹窗拦截器", priority = 2)
public class RouterUpdateInterceptor implements IInterceptor {

    /**
     * Kept from init and used only to read the installed version name.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        LogUtils.log("RouterUpdateInterceptor init");
    }

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        if (postcard != null) {
            final int routerFlag = postcard.getExtra();
            if (isUpdateCheckRequired(routerFlag)) {
                //检查版本
                LeaseServiceHolder.getAppApi()
                        .getNewVersionTips(getUpdateScene(routerFlag))
                        .compose(RequestTransformers.INSTANCE.responseTransformer())
                        .subscribe(new SimpleRequestSubscriber<VersionInfoV2>() {

                            @Override
                            protected void onSuccess(VersionInfoV2 info) {
                                try {
                                    // Only a positive comparison together with the forced flag
                                    // blocks navigation; zero, a negative result or a non-forced
                                    // update all continue with the info attached.
                                    int result = DeviceUtils.compareVersion(info.getVersion(), DeviceUtils.getAppVersionName(RouterUpdateInterceptor.this.context));
                                    if (result <= 0 || !info.getNeedForceUpdate()) {
                                        continueWithVersion(info, postcard, callback);
                                    } else if (!ActivityStack.getInstance().containsActivity(UpdateActivity.class.getCanonicalName())) {
                                        ArouterUtils.INSTANCE.getRouter().build("/app/A_UPDATE_DIALOG")
                                                .withObject("versionInfo", info)
                                                .navigation();
                                        callback.onInterrupt(new RuntimeException("需要强更"));
                                    } else {
                                        continueWithVersion(info, postcard, callback);
                                    }
                                } catch (Exception e) {
                                    // Any exception while comparing versions still lets navigation
                                    // continue.
                                    continueWithVersion(info, postcard, callback);
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                callback.onContinue(postcard);
            }
        }
    }

    /**
     * The version info travels with the postcard so the target screen receives it under
     * "versionInfo".
     */
    private void continueWithVersion(VersionInfoV2 info, Postcard postcard, InterceptorCallback callback) {
        postcard.withObject("versionInfo", info);
        callback.onContinue(postcard);
    }

    /**
     * Bits 16 and above choose the scene: a value of exactly 1 (for example 0x10002 >> 16 = 1)
     * sends "1", and anything else sends an empty string.
     */
    private String getUpdateScene(int routerFlag) {
        String scene = "";
        int value = routerFlag >> 16;
        if (value == 1) {
            scene = "1";
        }
        return scene;
    }

    /**
     * 判断是否需要检查版本 0000 0010
     */
    private boolean isUpdateCheckRequired(int routerFlag) {
        // Tests bit 1 of the flag; for example 0x02 or 0x03 triggers the check, while 0x01 does
        // not.
        int result = (routerFlag & 0x02);
        return result == 2;
    }

}
