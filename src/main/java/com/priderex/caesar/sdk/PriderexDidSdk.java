/*
 * Singleton facade that gets a dynamically loaded implementation from PriderexDloadController and
 * forwards calls to it. init builds the shared PriderexBaseContext, loads the implementation if
 * none is cached, pushes the hot-update flag, and stores the monitor service. The webview,
 * background-collection and device-id calls need that base context, so before init they return
 * early or report status 201. The controller calls its listener before loadSdkInstance returns, so
 * every result here is known by the time the call ends. The hijack-detection methods do nothing
 * until init has obtained a monitor service.
 */
package com.priderex.caesar.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.priderex.caesar.sdk.dload.DloadLogger;
import com.priderex.caesar.sdk.dload.IPaegisMonitorService;
import com.priderex.caesar.sdk.dload.PriderexDloadController;
import com.priderex.caesar.sdk.dload.PriderexSdkInter;
import com.priderex.caesar.sdk.dload.PriderexServiceInter;

/**
 * 相关说明
 * 1、动态更新需要设置开关,param参数为true为开启更新;false为关闭更新
 * 2、使用业务调用接口之前，需调用init设置appId，appKey
 *    ## 可以通过getInstance获取实例
 */
public class PriderexDidSdk {
    /**
     * Implementation from the controller; null until init or a device-id request loads it, and a
     * failed load leaves it null so a later call tries again.
     */
    private PriderexSdkInter sdkInter;
    /**
     * Set only by init, so the hijack-detection methods are no-ops before a successful init.
     */
    private IPaegisMonitorService monitorService;
    /**
     * Shared by every call; null means not initialized, and most calls then do nothing or report
     * an error.
     */
    private PriderexBaseContext baseContext;

    /**
     * Read only inside init, so it must be set before init to take effect.
     */
    private boolean needHotUpdate = false;

    private static PriderexDidSdk instance;

    private PriderexDidSdk() {

    }

    /**
     * Synchronized so concurrent first calls still produce a single instance.
     */
    public static synchronized PriderexDidSdk getInstance() {
        if (instance == null) {
            instance = new PriderexDidSdk();
        }
        return instance;
    }

    /**
     * 尝试释放资源
     */
    @Deprecated
    public void destroy() {
        if (sdkInter != null) {
            sdkInter.destroy();
        }
    }


    public void detectHijackOnPause(Context context) {
        if (monitorService != null) {
            monitorService.init_onPause(context);
        }
    }

    public void detectHijackOnResume(Context context) {
        if (monitorService != null) {
            monitorService.init_onResume(context);
        }
    }

    /**
     * Stores the given context (app context, appId, appKey and did server url)
     * and injects the sdk into the webview.
     * @param context your app's context
     * @param webview in your app
     */
    @Deprecated
    public void setWebview(PriderexBaseContext context, final WebView webview) {
        this.baseContext = context;
        applyWebview(webview);
    }

    /**
     * 浏览器内核注入
     *
     * @param webview
     */

    public void setWebview(final WebView webview) {
        applyWebview(webview);
    }


    /**
     * Without a base context the webview is silently left alone; otherwise the controller supplies
     * the implementation, loading it now if needed, and a load failure is only logged.
     */
    private void applyWebview(final WebView webview) {
        if (baseContext == null) {
            return;
        }
        PriderexDloadController.getInstance(baseContext.getContext()).loadSdkInstance(new PriderexDloadController.SDKInitListener() {

            @Override
            public void onFail(String errMsg) {
                Log.e("payegisdemo", "SDK loading error");
            }

            @Override
            public void onLoadSdkSuccess(PriderexSdkInter priderexSdkInter) {
                priderexSdkInter.setWebview(baseContext, webview);
            }

            @Override
            public void onLoadServiceSuccess(PriderexServiceInter priderexServiceInter) {

            }
        });
    }

 /**
       * Turn background collection switch on or off.
       * Has no effect before init has been called.
     *
       * @param bgTry turn on/off background collect
     */
    public void setBgTry(final boolean bgTry) {
        // Like the webview injection, the switch is dropped without a base context and reaches the
        // implementation only if it loads.
        if (baseContext == null) {
            return;
        }
        PriderexDloadController.getInstance(baseContext.getContext()).loadSdkInstance(new PriderexDloadController.SDKInitListener() {

            @Override
            public void onFail(String errMsg) {
                Log.e("payegisdemo", "SDK loading error");
            }

            @Override
            public void onLoadSdkSuccess(PriderexSdkInter priderexSdkInter) {
                priderexSdkInter.setBgTry(bgTry);
            }

            @Override
            public void onLoadServiceSuccess(PriderexServiceInter priderexServiceInter) {

            }
        });
    }

    /**
     *
    * 该 params 参数默认为false,设置为true以开启热更新
    *
    * @param param
     */
    public void setNeedHotUpdate(boolean param) {
        this.needHotUpdate = param;
    }



    /**
    *
    * @param context get did in your app's context
    * @param appId
    *
    * @param appKey
    *
    * @param  didServerUrl
    *       request did server url
    *
    *
     */

    public void init(final Context context, final String appId, final String appKey, final String didServerUrl) {

        // Each init replaces the previous base context, so values stored on the old one, such as a
        // tag, are not carried over.
        baseContext = new PriderexBaseContext(context);
        baseContext.setAppId(appId);
        baseContext.setAppKey(appKey);
        baseContext.setDidServerUrl(didServerUrl);
        // The first load caches the implementation, pushes the hot-update flag before calling its
        // init with a last argument of 1, and picks up the monitor service the load produced; a
        // load failure is ignored.
        if(sdkInter == null){
            final PriderexDloadController loader = PriderexDloadController.getInstance(context);
            loader.loadSdkInstance(new PriderexDloadController.SDKInitListener() {

                @Override
                public void onFail(String errMsg) {

                }

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter priderexSdkInter) {
                    sdkInter = priderexSdkInter;
                    sdkInter.setNeedHotUpdate(needHotUpdate);
                    monitorService = loader.getMonitorService();
                    priderexSdkInter.init(context ,appId ,appKey ,didServerUrl ,1);
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter priderexServiceInter) {

                }
            });
        } else {
            // Re-initializing reuses the cached implementation, keeping the same order: flag
            // first, then init.
            sdkInter.setNeedHotUpdate(needHotUpdate);
            sdkInter.init(context,appId,appKey,didServerUrl,1);
            monitorService = PriderexDloadController.getInstance(context).getMonitorService();
        }
    }


    /**
     * init(Context context, String appId, String appKey) 不传入did server url (null)
     * @param context getDid in your app's context
     * @param appId
     *
     * @param appKey
     *
     *
     */
    public void init(final Context context, final String appId, final String appKey) {
        // Same as the four-argument init with a null did server url.
        this.init(context,appId,appKey,null);
    }

    /**
     * This call has no effect.
     */

    public void setNeedMonitor(boolean param){

    }


  /**
   @param baseContext the context include your deviceid info
   @param appKey
   @param callback , get async callback
     */
    @Deprecated
    public void generateDeviceId(final PriderexBaseContext baseContext,
                                 final String appKey, final PriderexDidCallback callback) {
        DloadLogger.log("sdk start excute");
        // Replaces the shared base context with the caller's and reuses the tag already stored in
        // it.
        this.baseContext = baseContext;
        generateDeviceId(appKey, baseContext.getTag(), callback);
    }

    /**
     * 使用改方法，即使用内置默认tag标签为EnumTag.OTHERS
     * @param appKey 返回给您的key
     * @param callback 异步返回
     */

    public void generateDeviceId(final String appKey,
                                 final PriderexDidCallback callback) {

        // Uses EnumTag.OTHERS as the tag.
        generateDeviceId(appKey, EnumTag.OTHERS.toString(),callback);
    }

    /**
     * 获取资产信息
     * @param appKey 为您返回的资产key
     * @param tag 为setTag得到的枚举设置
     * @param callback 方法回调
     */
    public void generateDeviceId(final String appKey, final String tag,
                                 final PriderexDidCallback callback) {
        generateDeviceIdInternal(appKey, tag, callback);
    }

    public String getDexVersion() {
        // Returns the loaded implementation's version, or a fixed placeholder text while nothing
        // is loaded.
        return (sdkInter != null ? sdkInter.getVersion() : "未加载");
    }

    private void generateDeviceIdInternal(final String appKey, String tag,final PriderexDidCallback callback) {
        // Before init the callback, if any, gets status 201 with a message telling the caller to
        // call init, and nothing else runs; a null callback makes this a silent no-op.
        if (baseContext == null) {
            if(callback != null){
                final PriderexDidMessage message = new PriderexDidMessage();
                message.setStatus(201);
                message.setMessage("Please call the init method to initialize sdk.");
                callback.actionFailed(message);
            }
            return;
        }
        // The tag is stored on the shared context, which the implementation receives along with
        // the key.
        baseContext.setTag(tag);
        // If no implementation is cached yet, it is loaded here and cached for later calls; a load
        // failure reaches the callback as status 201.
        if(sdkInter == null){
            final PriderexDloadController loader  = PriderexDloadController.getInstance(baseContext.getContext());
            loader.loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                @Override
                public void onFail(String errMsg) {
                    if(callback != null){
                        final PriderexDidMessage message = new PriderexDidMessage();
                        message.setStatus(201);
                        message.setMessage("SDK loading error.");
                        callback.actionFailed(message);
                    }
                }

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter priderexSdkInter) {
                    sdkInter = priderexSdkInter;
                    priderexSdkInter.generateDeviceId(baseContext,appKey,callback);
                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter priderexServiceInter) {

                }
            });
        } else {
            sdkInter.generateDeviceId(baseContext, appKey, callback);
        }
    }
}
