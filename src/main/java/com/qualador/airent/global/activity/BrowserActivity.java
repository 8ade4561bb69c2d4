/*
 * Shows a web page in a pull-to-refresh WebView and connects that page to native features.
 * onCreate reads the URL, title and order number from intent extras and syncs login cookies for
 * the URL's host. It then builds the views, configures the WebView and registers a local broadcast
 * receiver. Each navigation passes through webViewClient, which sends phone, payment, strategy-pay
 * and UrlHandler links to native code and loads plain web links itself. Results from other screens
 * arrive as local broadcasts or activity results, and their javascript: callbacks are posted to
 * the WebView. onDestroy tears down the WebView, the receiver and the keep-alive service.
 */
package com.qualador.airent.global.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.submit.AuthorizationResultActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.LoadSirManager;
import com.qualador.airent.global.common.BrowserJsBridge;
import com.qualador.airent.global.common.ChooserManager;
import com.qualador.airent.model.common.HybridData;
import com.qualador.airent.service.KeepLiveService;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.BitmapUtils;
import com.qualador.airent.util.CookieUtils;
import com.qualador.airent.util.ImagePickHelper;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.UrlHandler;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.view.webview.PullRefreshWebView;
import com.qualador.commonlib.model.login.UserLoginInfo;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.JsonUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.httplib.utils.LogUtils;
import com.qualador.httplib.utils.UtmTracker;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.binding.AccountLoad;
import com.alipay.deviceid.module.binding.InputValidator;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.moxie.client.manager.MoxieSDK;
import com.orhanobut.dialogplus.DialogPlus;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * openPage navigates by RoutePaths.ACTIVITY_PAGE, so that constant has to match this path for the
 * route to land here.
 */
@Route(path = "/app/activityPage")
public class BrowserActivity extends BaseActivity {

    /**
     * Initial page address, filled by parseIntent from the "url" extra. onCreate returns before
     * building any view when this is empty and InputValidator.isUrl rejects it.
     */
    @Autowired
    String url;

    /**
     * Caller title. onReceivedTitle prefers it over the document title while the WebView has no
     * back history.
     */
    @Autowired
    String title;

    /**
     * Trade number sent to the authorization result screen when the page reaches the
     * non-production assurance/lbfSuccess URL. When it is empty, that URL is swallowed and nothing
     * opens.
     */
    @Autowired
    String orderNo;

    private BaseViewModel helper;

    private TextView titleView;
    private ProgressBar progressBar;
    private PullRefreshWebView webView;

    /**
     * Hidden and swapped for networkUselessLayout on host-lookup, connect or timeout errors.
     * onReloadClick swaps them back.
     */
    private LinearLayout rootView;

    /**
     * Container that receives the full-screen video view from onShowCustomView while the WebView
     * is hidden.
     */
    private FrameLayout contentLayout;
    private RelativeLayout networkUselessLayout;

    /**
     * Kept so that onDestroy can stop the same service intent started in onCreate. It stays null
     * when onCreate returned early.
     */
    private Intent liveServiceIntent;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Last URL the page started loading or handed to UrlHandler. Reload, pull-to-refresh and the
     * login redirect all load from it, not from url.
     */
    private String currentUrl = null;
    /**
     * Guards both registration and unregistration. The receiver is added at most once, and
     * onDestroy unregisters it only when it was actually registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Previous page address that reportPage compares against to skip duplicate page broadcasts. It
     * is empty until the first page starts.
     */
    private String lastPageUrl = "";

    /**
     * True only when the initial URL carries isCanRefresh=1. It enables the pull gesture and lets
     * load progress drive the refresh spinner.
     */
    private boolean canRefresh = false;

    /**
     * Opens this screen through ARouter, passing the URL and title under the extra keys that
     * parseIntent reads.
     */
    public static void openPage(String url, String title) {
        getRouter().build(RoutePaths.ACTIVITY_PAGE)
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    /**
     * Opens this screen with an explicit intent. The argument order is title then url, the reverse
     * of openPage.
     */
    public static void start3(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Drives the progress bar and refresh spinner, answers geolocation prompts, chooses the title,
     * shows full-screen video and routes file choosers. onCreate also hands it to LoadSirManager.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load is finished, so the bar hides and the spinner stops. A lower value
            // such as 40 shows the bar at 40 and keeps the spinner running when refresh is
            // enabled.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (canRefresh) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (canRefresh) {
                    refreshLayout.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Location permission is requested at runtime and the page gets the grant result. The
            // final false means the WebView does not retain this choice for the origin.
            new RxPermissions(BrowserActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> callback.invoke(origin, granted, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // On the first page, a caller title wins; once there is history, or no caller title
            // was given, the document title wins. Example: opened with title "Help" on page A, the
            // bar shows "Help"; after moving to page B it shows B's own title.
            if (webView.canGoBack() || StringUtils.isEmpty(BrowserActivity.this.title)) {
                setPageTitle(title);
            } else {
                setPageTitle(BrowserActivity.this.title);
            }
        }

        // Full-screen view currently shown, or null. A second show request while one is held is
        // refused at once through its own callback.
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //音视频
            super.onShowCustomView(view, callback);
            if (customView != null){
                callback.onCustomViewHidden();
                return;
            }
            // The video view replaces the hidden WebView inside contentLayout, and the screen is
            // forced to landscape. onConfigurationChanged then applies the full-screen window
            // flags.
            customView = view;
            contentLayout.addView(customView);
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            //设置为横屏
            BrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            //退出全屏
            webView.setVisibility(View.VISIBLE);

            // The WebView was made visible again above even if no custom view is held. Without
            // one, there is nothing to remove or notify.
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);
            // 移除全屏视频view
            contentLayout.removeView(customView);
            // 通知主动结束全屏
            customViewCallback.onCustomViewHidden();
            // Clearing the field lets a later onShowCustomView accept a new video view.
            customView = null;
            // 退出全屏，设置为竖屏模式
            BrowserActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // ChooserManager gets the first chance at the chooser. Returning true tells the
            // WebView that filePathCallback will be answered elsewhere; otherwise the default
            // handling applies.
            if(ChooserManager.getInstance().handleFileChooser(webView, filePathCallback, BrowserActivity.this, fileChooserParams)){
                return true;
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    /**
     * Downloads are not handled in the app. The download URL goes to an external browsable
     * ACTION_VIEW activity instead.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            LogUtils.info("onDownloadStart= " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    };

    /**
     * Decides which navigations stay in the WebView, reports each started page, and swaps in the
     * network-error layout on connection failures.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (StringUtils.isEmpty(url)) {
                return false;
            }
            LogUtils.info("BrowserActivity", "shouldOverrideUrlLoading= " + url);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                BrowserActivity.this.startActivity(intent);
            } else if (AppUtils.isAlipayUrl(url)) {
                openExternalApp(url);
            } else if (AppUtils.isEnjoyChangingUrl(url) && url.contains("strategyPay/riskControlFlow")) {
                String riskUrl = url.replace("enjoychanging://", "");
                if (StringUtils.isNotEmpty(riskUrl)) {
                    Uri uri = Uri.parse(riskUrl);
                    StrategyPayHelper.startFromUri(BrowserActivity.this, uri);

                    Intent eventIntent = new Intent("action_strategy_pay");
                    LocalBroadcastManager.getInstance(BrowserActivity.this).sendBroadcast(eventIntent);
                }
            } else if (UrlHandler.handleUrl(BrowserActivity.this, url)) {
                // When UrlHandler handles the link natively, currentUrl records it. UTM values are
                // parsed from the page's starting url field, not from this link.
                currentUrl = url;
                UtmTracker.getInstance().parseUtm(BrowserActivity.this.url);
            } else if (AppUtils.isNonProductionUrl(url) && url.contains("assurance/lbfSuccess")) {
                if (StringUtils.isNotEmpty(orderNo)) {
                    AuthorizationResultActivity.getRouter()
                            .build(RoutePaths.AUTHORIZATION_RESULT)
                            .withString("tradeNo", orderNo)
                            .navigation();

                    AccountLoad.loadOrders();
                }
            } else {

                // PayTask pulls order info out of an H5 payment URL, and a non-empty result marks
                // the URL as a payment page. h5Pay then runs on a new thread, and its outcome
                // returns through runOnUiThread.
                final PayTask task = new PayTask(BrowserActivity.this);
                String ex = task.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(ex)) {
                    final String orderInfo = ex;
                    Thread thread = new Thread(() -> h5Pay(task, orderInfo));
                    thread.start();
                } else if (URLUtil.isNetworkUrl(url)) {
                    // Login cookies are refreshed for the target host before the load, so the
                    // request carries the current UserPrefs login state.
                    updateLoginState((Uri.parse(url)));
                    view.loadUrl(url);
                }
            }
            return true;
        }

        // Runs on the worker thread. Only code "9000" with a non-empty return URL loads that URL.
        // Code "9000" with an empty return URL does nothing, and any other code steps back once in
        // WebView history.
        private void h5Pay(PayTask task, String orderInfo) {
            H5PayResultModel result = task.h5Pay(orderInfo, true);
            if (result.getResultCode().equals("9000")) {
                if (!TextUtils.isEmpty(result.getReturnUrl())) {
                    runOnUiThread(() -> {
                        loadReturnUrl(result);
                    });
                }
            } else {
                //加载原页面静默失败
                runOnUiThread(() -> goBackWebView());
            }
        }

        private void loadReturnUrl(H5PayResultModel result) {
            webView.loadUrl(result.getReturnUrl());
        }

        private void goBackWebView() {
            webView.goBack();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.debug("onPageStarted");
            currentUrl = url;
            reportPage(url);
            lastPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.debug("onPageFinished");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LogUtils.debug("errorCode=" + errorCode + " description=" + description + " failingUrl=" + failingUrl);
            // Only host-lookup, connect and timeout errors swap in the network-error layout. Every
            // other code is only logged.
            switch (errorCode) {
                case ERROR_HOST_LOOKUP:
                case ERROR_CONNECT:
                case ERROR_TIMEOUT:
                    networkUselessLayout.setVisibility(View.VISIBLE);
                    rootView.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load, so the page stays unloaded and no prompt is
            // offered.
            handler.cancel();
        }
    };

    /**
     * Turns results from other screens and helpers into page callbacks, native steps or finish().
     * A null intent, an empty action or an unlisted action does nothing, and every action listed
     * here must also be added in registerActionReceiver.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            final String action = intent.getAction();
            if (StringUtils.isNotEmpty(action)) {
                LogUtils.info(action);

                if (TextUtils.equals("action_h5_login_success", action)) {
                    handleLoginSuccess(intent);
                } else if (TextUtils.equals("action_h5_share_complete", action)) {
                    if (webView != null) {
                        // Posting runs the javascript: call on the WebView's thread after
                        // onReceive returns.
                        webView.post(this::shareComplete);
                    }
                } else if (TextUtils.equals("action_h5_share_error", action)) {
                    if (webView != null) {
                        webView.post(this::shareError);
                    }
                } else if (TextUtils.equals("action_h5_share_cancel", action)) {
                    if (webView != null) {
                        webView.post(this::shareCancel);
                    }
                } else if (TextUtils.equals("action_h5_finish", action)) {
                    finish();
                } else if (TextUtils.equals("action_send_tongdun_blackbox", action)) {
                    String blackBox = intent.getStringExtra("blackBox");
                    sendBlackbox(blackBox);
                } else if (TextUtils.equals("action_h5_moxie_sdk_result", action)) {
                    boolean success = intent.getBooleanExtra("result", false);
                    if (webView != null) {
                        webView.post(() -> moxieCallback(success));
                    }
                    LogUtils.info("魔蝎结果= " + success);
                } else if (TextUtils.equals("action_h5_silent_face_service_result", action)) {
                    // A non-empty JSON payload is sent to getSilentliveness. An empty one reports
                    // getSilentClose and carries the empty value along.
                    String jsonString = intent.getStringExtra("jsonString");
                    String callbackName;
                    if (StringUtils.isNotEmpty(jsonString)) {
                        callbackName = "getSilentliveness";
                    } else {
                        callbackName = "getSilentClose";
                    }

                    if (webView != null) {
                        webView.post(() -> chooseResult(callbackName, jsonString));
                    }
                    LogUtils.info("商汤静默人脸识别=" + callbackName + "==" + jsonString);
                } else if (TextUtils.equals("action_h5_tx_face_service_result", action)) {
                    boolean success = intent.getBooleanExtra("result", false);
                    // The boolean is wrapped in HybridData and serialized. chooseResultAlt inserts
                    // that JSON as is, without the percent escaping that chooseResult applies.
                    HybridData data = new HybridData();
                    data.setResult(success);
                    String jsonString = JsonUtils.toJson2(data);
                    if (webView != null) {
                        webView.post(() -> chooseResultAlt("getTxLiveness", jsonString));
                    }
                    LogUtils.info("腾讯人脸识别=" + jsonString);
                } else if (TextUtils.equals("action_do_zim_facade_verify_complete", action)) {
                    String json = intent.getStringExtra("json");
                    LogUtils.info("VERIFY_COMPLETE = " + json);

                    // The extra is parsed with fastjson. If the parse yields null,
                    // sendChooseResult's null check drops it and the page hears nothing.
                    JSONObject result = JSONObject.parseObject(json);

                    sendChooseResult("antRealPersonCertify", result);
                } else if (TextUtils.equals("pay_complete", action)) {
                    Serializable s = intent.getSerializableExtra("payResult");
                    if (s != null && s instanceof PayResult) {
                        PayResult payResult = (PayResult) s;
                        // Only results whose pay source is eb_pay_source_h5 reach the page.
                        // resultStatus is "1" for PayCode.SUCCESS and "0" for anything else, and
                        // the original code is passed alongside.
                        if (TextUtils.equals("eb_pay_source_h5", payResult.getPaySource())) {
                            //h5支付
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put("resultStatus", payResult.getCode() == PayCode.SUCCESS ? "1" : "0");
                            jsonObject.put("resultCode", payResult.getOriginCode());
                            sendChooseResult("getCashierView", jsonObject);
                        }
                    }
                }
            }
        }

        private void shareComplete() {
            webView.loadUrl("javascript:onShareComplete()");
        }

        private void shareError() {
            webView.loadUrl("javascript:onShareError()");
        }

        private void shareCancel() {
            webView.loadUrl("javascript:onShareCancel()");
        }

        private void moxieCallback(boolean success) {
            webView.loadUrl("javascript:onMoxieSDKCallBack(" + success + ")");
        }

        // Builds chooseResult('name', payload). The name sits between hand-written quotes, and
        // toJsonLiteral produces the payload.
        private void chooseResult(String name, String string) {
            webView.loadUrl("javascript:chooseResult('" + name + "'," + toJsonLiteral(string) + ")");
        }

        private String toJsonLiteral(String value) {
            if (StringUtils.isEmpty(value)) {
                return value;
            }
            Object parsed;
            try {
                parsed = JSON.parse(value);
            } catch (Exception e) {
                parsed = value;
            }
            return JSON.toJSONString(parsed).replace("%", "\\u0025");
        }

        // Same call as chooseResult, but the JSON goes in raw, so the caller has to pass valid
        // JSON.
        private void chooseResultAlt(String name, String json) {
            webView.loadUrl("javascript:chooseResult('" + name + "'," + json + ")");
        }
    };

    /**
     * Order matters here. parseIntent fills url before the early return and before syncLogin.
     * initViews has to come before LoadSirManager and initWebView, which both use webView. The
     * receiver and the keep-alive service start only once a URL was accepted.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        LogUtils.info("onCreate");
        helper = new BaseViewModel();
        helper.activity = this;
        parseIntent();
        if (TextUtils.isEmpty(url) && !InputValidator.isUrl(url)) {
            return;
        }
        syncLogin(Uri.parse(url));

        initViews();

        LoadSirManager.getInstance().initWebView(this, webView, chromeClient);

        initWebView();

        registerActionReceiver();

        startKeepLiveService();
    }

    private void startKeepLiveService() {
        liveServiceIntent = new Intent(this, KeepLiveService.class);
        startService(liveServiceIntent);
    }

    /**
     * The receiver goes through LocalBroadcastManager, so only in-process local broadcasts reach
     * it. An action missing from this filter never arrives, even if onReceive handles it.
     */
    private void registerActionReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_h5_login_success");
            filter.addAction("action_h5_share_complete");
            filter.addAction("action_h5_share_error");
            filter.addAction("action_h5_share_cancel");
            filter.addAction("action_h5_finish");
            filter.addAction("action_send_tongdun_blackbox");
            filter.addAction("action_h5_moxie_sdk_result");
            filter.addAction("action_h5_silent_face_service_result");
            filter.addAction("action_h5_tx_face_service_result");
            filter.addAction("action_do_zim_facade_verify_complete");
            filter.addAction("pay_complete");
            LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

            receiverRegistered = true;
        }
    }

    /**
     * Reuses this instance for a new request: the new intent replaces the old one and the extras
     * are read again. An empty extra keeps the earlier value, so an intent without a url reloads
     * the previous url.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info("onNewIntent");
        setIntent(intent);
        parseIntent();
        if (TextUtils.isEmpty(url) && !InputValidator.isUrl(url)) {
            return;
        }

        webView.loadUrl(url);
    }

    private void initWebView() {
        // Remote content debugging is turned on only for test builds on KitKat or later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppApplication.get().isTestMode()){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Settings and clients are attached before loadUrl, so the first load already uses them.
        configureWebSettings();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        webView.setWebChromeClient(chromeClient);
        // Page scripts reach native code through the object named jsObj.
        webView.addJavascriptInterface(new BrowserJsBridge(this, webView), "jsObj");

        ChooserManager.getInstance().attachWebView(webView, getApplicationContext());

        webView.loadUrl(url);
    }

    /**
     * webView has to be found before initRefresh, which hands it the refresh layout. The caller
     * title shows until the page supplies one.
     */
    protected void initViews() {
        contentLayout = findViewById(R.id.ll_contener);
        rootView = findViewById(R.id.root_view);
        progressBar = findViewById(R.id.progressbar);

        titleView = findViewById(R.id.tv_title);
        progressBar.setIndeterminate(false);
        webView = findViewById(R.id.webView);
        findViewById(R.id.iv_back_icon).setOnClickListener(this::onBackClick);

        networkUselessLayout = findViewById(R.id.network_useless);
        findViewById(R.id.btn).setOnClickListener(this::onReloadClick);

        initRefresh();

        initCloseButton();

        setPageTitle(title);
    }

    private void onBackClick(View v) {
        goBackOrFinish();
    }

    /**
     * Hides the error layout and reloads currentUrl, the last page started, rather than the
     * initial url.
     */
    private void onReloadClick(View v) {
        networkUselessLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        webView.loadUrl(currentUrl);
    }

    /**
     * The close button finishes the activity whatever the history holds, unlike the back icon. Its
     * clicks are throttled through ClickThrottle.
     */
    private void initCloseButton() {
        final View view = findViewById(R.id.tv_close);
        ViewUtils.setupView(view);
        ClickThrottle.INSTANCE.setThrottledClickListener(view, this::onCloseClick);
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * The gesture is enabled only when canRefresh is set. This runs once from onCreate, so a later
     * onNewIntent does not change it.
     */
    private void initRefresh() {
        refreshLayout = findViewById(R.id.sw_refersh);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(this::refreshPage);
        webView.setSwipeRefreshLayout(refreshLayout);
        webView.setCanRefresh(canRefresh);

        refreshLayout.setEnabled(canRefresh);
    }

    /**
     * When UrlHandler handles currentUrl natively the WebView is left as is; otherwise currentUrl
     * loads again.
     */
    private void refreshPage() {
        if (!UrlHandler.handleUrl(this, currentUrl)) {
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * A null uri does nothing. Otherwise stored cookies are synced for the host first, and then
     * user cookies are set or cleared.
     */
    private void syncLogin(Uri uri) {
        if (uri == null) return;
        CookieUtils.syncCookies(uri.getHost(), this);
        updateLoginState(uri);
    }

    /**
     * Login is decided by UserPrefs.hasUserIdV2. With a user id, user cookies are set for the
     * host; without one, they are cleared for it.
     */
    private void updateLoginState(Uri uri) {
        if (uri != null) {
            if (!UserPrefs.hasUserIdV2()) {
                LogUtils.debug("用户没登陆");
                CookieUtils.clearUserCookies(uri.getHost(), this);
            } else {
                LogUtils.debug("用户登陆");
                CookieUtils.setUserCookies(uri.getHost(), this);
            }
        }
    }

    /**
     * Enables storage, geolocation with its database in the app-private database directory,
     * script-opened windows and JavaScript, and turns off password saving.
     */
    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        if (getApplicationContext().getDir("database", Context.MODE_PRIVATE) != null) {
            String dirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            webSettings.setGeolocationDatabasePath(dirPath);
        }
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSavePassword(false);

        webSettings.setJavaScriptEnabled(true);

        // The default user agent is kept, and semicolon-separated fields are appended for the
        // platform, the app marker with version name, and the stored unique id. With no stored id,
        // the text ends in ";uniqueID/;".
        String dirUa = webSettings.getUserAgentString();
        StringBuilder ua = new StringBuilder();
        ua.append(dirUa);
        ua.append(";");
        ua.append("Android");
        ua.append(";");
        ua.append("enjoyChanging_native");
        ua.append("/");
        ua.append(getAppVersionName(this));
        ua.append(";");
        String uniqueId = AppApplication.getAppPreferences().getString("sp_unique_id", "");
        ua.append("uniqueID");
        ua.append("/");
        ua.append(uniqueId);
        ua.append(";");
        LogUtils.info("ua= " + ua.toString());
        webSettings.setUserAgentString(ua.toString());

        // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP
        // subresources, as the WebView decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容（https和http的混合数据加载）设置
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Empty extras leave url and title as they were. A non-empty url also resets currentUrl and
     * recomputes canRefresh.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                url = getIntent().getStringExtra("url");
                currentUrl = url;
                // Example: ...?isCanRefresh=1 sets canRefresh to true. "true", "0" or a missing
                // parameter leave it false.
                String isCanRefresh = Uri.parse(url).getQueryParameter("isCanRefresh");
                canRefresh = StringUtils.isNotEmpty(isCanRefresh) && TextUtils.equals("1", isCanRefresh);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
            }
            LogUtils.debug("url=" + url);
        }
    }

    /**
     * Steps back through WebView history first and closes the screen only when there is none.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    /**
     * Clears a spinner left running, because onProgressChanged stops it only at 100.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The null checks and the receiver flag cover the case where onCreate returned early and
     * webView and liveServiceIntent stayed null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }

        unregisterActionReceiver();

        AppUtils.clearInputMethodRootView(this);

        if (liveServiceIntent != null) {
            stopService(liveServiceIntent);
        }

        MoxieSDK.getInstance().clear();

        // Sent through sendBroadcast rather than LocalBroadcastManager, so it takes the system
        // broadcast path.
        sendBroadcast(new Intent("action_h5_destory"));
        LogUtils.info("onDestroy");
    }

    /**
     * The flag is cleared before unregistering, so a second call does nothing.
     */
    private void unregisterActionReceiver() {
        if (receiverRegistered && actionReceiver != null) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Reads versionName from this package's PackageInfo; flag 0 asks for no extra data.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi.versionName;
    }

    /**
     * Skips the broadcast only when the new URL equals a non-empty previous one. Example: previous
     * "" → sent; "a" then "a" → skipped; "a" then "b" → sent.
     */
    private void reportPage(String url) {

        if (StringUtils.isNotEmpty(lastPageUrl)) {
            if (!TextUtils.equals(lastPageUrl, url)) {
                sendPageBroadcast(url);
            }
        } else {
            sendPageBroadcast(url);
        }
    }

    /**
     * The extra holds the text "webUrl=" followed by the URL, next to the full class name. It is
     * sent as a system broadcast.
     */
    private void sendPageBroadcast(String url) {
        String simpleName = getClass().getName();
        Intent intent = new Intent("action_h5_piwik_page");
        intent.putExtra("simpleName", simpleName);
        intent.putExtra("extra", "webUrl=" + url);
        sendBroadcast(intent);

        LogUtils.debug(simpleName + "/webUrl=" + url);
    }

    /**
     * Opens the URL externally only when DeviceUtils reports that something handles its scheme. An
     * empty URL, no handler and a failed start all end in the same toast.
     */
    private void openExternalApp(String url) {
        if (StringUtils.isNotEmpty(url)) {
            boolean flag = DeviceUtils.isSchemeHandled(this, url);
            if (flag) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage("您没有安装支付宝");
                }
            } else {
                ToastUtils.showMessage("您没有安装支付宝");
            }
        } else {
            ToastUtils.showMessage("您没有安装支付宝");
        }
    }

    private void handleLoginSuccess(Intent intent) {
        if (intent != null) {
            String tag = intent.getStringExtra("tag");
            Serializable data = intent.getSerializableExtra("userInfo");
            if (data != null && data instanceof UserLoginInfo) {
                UserLoginInfo userInfo = (UserLoginInfo) data;
                AppUtils.saveUserLoginInfo(userInfo);
            }
            if (StringUtils.isNotEmpty(tag)) {
                if ("WebViewLoginSuccess".equals(tag)) {
                    updateLoginState((Uri.parse(url)));
                    if (StringUtils.isNotEmpty(currentUrl) && InputValidator.isUrl(currentUrl)) {
                        Uri uri = Uri.parse(currentUrl);
                        String redirectUrl = uri.getQueryParameter("request_uri_web");
                        if (StringUtils.isNotEmpty(redirectUrl) && InputValidator.isUrl(redirectUrl)) {
                            webView.loadUrl(redirectUrl);
                            currentUrl = redirectUrl;
                        } else {
                            webView.loadUrl(currentUrl);
                        }
                        LogUtils.info(currentUrl + " " + "request_uri_web=" + redirectUrl);
                    }
                    if (webView != null) {
                        webView.post(this::notifyLoginSuccess);
                    }
                }
            }
        }
    }

    private void notifyLoginSuccess() {
        webView.loadUrl("javascript:nativeLoginSuccess()");
    }

    /**
     * ChooserManager handles its own request codes first. Then 201 reads a picked contact, 202
     * asks for read permission before compressing the captured image, and 203 asks for write
     * permission before compressing a gallery pick. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(ChooserManager.getInstance().handleActivityResult(requestCode, resultCode, data)){
            return;
        }

        switch (requestCode) {
            case 201:
                handlePickedContact(resultCode, data);
                break;
            case 202:
                requestReadPermission(resultCode);
                break;
            case 203:
                requestWritePermission(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens unless the previous screen returned RESULT_OK.
     */
    private void requestReadPermission(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            new RxPermissions(BrowserActivity.this)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(this::handleReadPermission);
        }
    }

    /**
     * A grant compresses and sends the image; a denial that still allows asking again is only
     * logged. The first permanent denial only stores a preference flag, and each later permanent
     * denial shows the settings dialog.
     */
    private void handleReadPermission(Permission permission) {
        if (permission.granted) {
            //用户已经同意该权限
            LogUtils.info("-->接受了存储权限");
            compressAndUploadImage();
        } else if (permission.shouldShowRequestPermissionRationale) {
            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            LogUtils.info("-->拒绝了存储权限");
        } else {
            //用户拒绝了该权限，并且选中『不再询问』
            LogUtils.info("-->永久拒绝了存储权限");

            boolean isUpdated = AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false);
            if (!isUpdated) {
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
            } else {
                showOpenSettingsDialog(BrowserActivity.this, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务");
            }
        }
    }

    /**
     * Luban compresses the image at ImagePickHelper.getImagePath into the compress directory,
     * leaving files under 100 KB untouched; the filter drops empty paths. The result is decoded,
     * base64-encoded and sent as chooseResult('takePhoto', ...), with the encoded text under the
     * key "path". The progress dialog opens in onStart and closes on success or error.
     */
    private void compressAndUploadImage() {

        Luban.with(this).load(ImagePickHelper.getImagePath()).ignoreBy(100)
            .setTargetDir(DeviceUtils.getCompressDir()).setFocusAlpha(false).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path);
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                showProgressDialog();
                LogUtils.info("luban 压缩--》onStart");
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                LogUtils.info("luban 压缩--》 onSuccess");
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (bitmap != null) {
                        String bitmapString = BitmapUtils.bitmapToBase64(bitmap);
                        LogUtils.info(bitmapString);
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("path", bitmapString);
                        if (webView != null) {
                            webView.post(() -> sendResultToH5(jsonObject));
                        }

                        // Recycling is done once the base64 text exists; the posted callback holds
                        // only that text.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                dismissProgressDialog();
                LogUtils.info("luban 压缩--》 上传H5完成");
            }

            private void sendResultToH5(JSONObject jsonObject) {
                webView.loadUrl("javascript:chooseResult('takePhoto'," + jsonObject.toString() + ")");
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                dismissProgressDialog();
                LogUtils.info("luban 压缩--》" + "Throwable =" + (e == null ? "" : e.getLocalizedMessage()));
            }
        }).launch();
    }

    /**
     * Only the first row of the picked contact is read. The column indexes follow the projection
     * order, so index 0 is the name and 1 the number. With no row, the page gets no callback.
     */
    private void handlePickedContact(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri contactData = data.getData();
            final String[] contacts = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER };
            Cursor cursor = getContentResolver().query(contactData, contacts, null, null, null);
            final JSONObject jsonObject = new JSONObject();
            if (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String mobile = cursor.getString(1);

                jsonObject.put("name", name);
                jsonObject.put("mobile", mobile);

                LogUtils.info(jsonObject.toJSONString());
                if (webView != null) {
                    webView.post(() -> sendContactResult(jsonObject));
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void sendContactResult(JSONObject jsonObject) {
        webView.loadUrl("javascript:chooseResult('chooseContact'," + jsonObject.toJSONString() + ")");
    }

    /**
     * Entry point for location JSON; the string goes raw into chooseResult('chooseLocation', ...),
     * so it has to be valid JavaScript.
     */
    public void onLocationResult(String json) {
        LogUtils.info(json);
        if (webView != null) {
            webView.post(() -> sendLocationResult(json));
        }
    }

    private void sendLocationResult(String json) {
        webView.loadUrl("javascript:chooseResult('chooseLocation'," + json + ")");
    }

    /**
     * Requires RESULT_OK and a returned intent, whose data uri later leads to the picked image.
     */
    private void requestWritePermission(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            //申请存储权限
            new RxPermissions(BrowserActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> handleWritePermission(data, permission));
        }
    }

    /**
     * Same flow as handleReadPermission, and the same preference flag counts permanent denials.
     */
    private void handleWritePermission(Intent data, Permission permission) {
        if (permission.granted) {
            //用户已经同意该权限
            LogUtils.info("-->接受了存储权限");
            compressPickedPicture(data);
        } else if (permission.shouldShowRequestPermissionRationale) {
            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            LogUtils.info("-->拒绝了存储权限");
        } else {
            //用户拒绝了该权限，并且选中『不再询问』
            LogUtils.info("-->永久拒绝了存储权限");

            boolean isUpdated = AppApplication.getAppPreferences().getBoolean("is_prohibit_read_external_storage_permission", false);
            if (!isUpdated) {
                AppApplication.getAppPreferences().put("is_prohibit_read_external_storage_permission", true);
            } else {
                showOpenSettingsDialog(BrowserActivity.this, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务");
            }
        }
    }

    /**
     * The gallery uri is resolved to a file path through the MediaStore DATA column; compression
     * runs only when a path is found. The cursor is closed after launch, because the path string
     * has already been read from it.
     */
    private void compressPickedPicture(Intent data) {
        final Uri selectedImage = data.getData();
        final String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            // An empty cursor or a missing column gives -1. The path then becomes null and
            // compression is skipped.
            int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            String filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            if (StringUtils.isNotEmpty(filePath)) {
                Luban.with(this).load(filePath).ignoreBy(100)
                    .setTargetDir(DeviceUtils.getCompressDir()).setFocusAlpha(false).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        showProgressDialog();
                        LogUtils.info("luban 压缩--》onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtils.info("luban 压缩--》 onSuccess");
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(file);
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            if (bitmap != null) {
                                String bitmapString = BitmapUtils.bitmapToBase64(bitmap);

                                LogUtils.info(bitmapString);
                                final JSONObject jsonObject = new JSONObject();
                                jsonObject.put("path", bitmapString);
                                if (webView != null) {
                                    webView.post(() -> sendResultToH5(jsonObject));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        dismissProgressDialog();
                        LogUtils.info("luban 压缩--》 上传H5完成");
                    }

                    private void sendResultToH5(JSONObject jsonObject) {
                        webView.loadUrl("javascript:chooseResult('choosePicture'," + jsonObject.toJSONString() + ")");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissProgressDialog();
                        LogUtils.info("luban 压缩--》" + "Throwable =" + (e == null ? "" : e.getLocalizedMessage()));
                    }
                }).launch();
            }
            cursor.close();
        }
    }

    /**
     * The content text is centered after the dialog is built and before it is shown.
     */
    public void showOpenSettingsDialog(Activity activity, String title, String msg) {
        DialogPlus dialogPlus = DialogUtils.showTwoButtonDialog(activity, title, msg,
            "立即开启", "取消", false, (dialog, view) -> onSettingsDialogClick(activity, dialog, view));
        TextView contentView = (TextView) dialogPlus.findViewById(R.id.tv_content);
        contentView.setGravity(Gravity.CENTER);
        dialogPlus.show();
    }

    /**
     * Any click other than the cancel view, a null view included, opens the settings page. The
     * dialog is dismissed in every case.
     */
    private static void onSettingsDialogClick(Activity activity, DialogPlus dialog, View view) {
        if (view == null || R.id.tv_cancel != view.getId()) {
            try {
                NotificationSettingsHelper.applyActivity(activity);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("打开页面失败，请手动打开");
            }
        }
        dialog.dismiss();
    }

    /**
     * With isFinish, cancelling or successfully opening settings also steps back or closes the
     * screen. If opening settings fails, only a toast is shown.
     */
    public void showPermissionDialog(Activity activity, String title, String msg, boolean isFinish) {
        DialogPlus dialogPlus = DialogUtils.showTwoButtonDialog(activity, title, msg,
            "立即开启", "取消", false, (dialog, view) -> onPermissionDialogClick(isFinish, activity, dialog, view));

        TextView contentView = (TextView) dialogPlus.findViewById(R.id.tv_content);
        contentView.setGravity(Gravity.CENTER);
        dialogPlus.show();
    }

    private void onPermissionDialogClick(boolean isFinish, Activity activity, DialogPlus dialog, View view) {
        if (view != null && R.id.tv_cancel == view.getId()) {
            if (isFinish) {
                goBackOrFinish();
            }
        } else {
            try {
                NotificationSettingsHelper.applyActivity(activity);
                if (isFinish) {
                    goBackOrFinish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("打开页面失败，请手动打开");
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which onShowCustomView requests for video, goes full screen; portrait brings
        // the status bar back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Wraps the value as {"blackbox": value} and posts chooseResult('getBlackbox', ...) to the
     * page; nothing is sent when there is no WebView.
     */
    public void sendBlackbox(String blackBox) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("blackbox", blackBox);
        Log.d("H5", "blackBox= " + blackBox);
        if (webView != null) {
            webView.post(() -> sendBlackboxResult(jsonObject));
        }
    }

    private void sendBlackboxResult(JSONObject jsonObject) {
        webView.loadUrl("javascript:chooseResult('getBlackbox'," + jsonObject.toJSONString() + ")");
    }

    /**
     * Callable from any thread, since runOnUiThread runs at once on the UI thread and posts from
     * any other. An empty title is ignored, so the previous text stays.
     */
    public void setPageTitle(String title) {
        runOnUiThread(() -> updateTitle(title));
    }

    private void updateTitle(String title) {
        if (titleView != null && StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Sends {"sessionId": value} through the page's setSessionId function, not through
     * chooseResult.
     */
    public void sendSessionId(String sessionId) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("sessionId", sessionId);
        if (webView != null) {
            webView.post(() -> sendSessionIdResult(jsonObject));
        }
    }

    private void sendSessionIdResult(JSONObject jsonObject) {
        webView.loadUrl("javascript:setSessionId(" + jsonObject.toJSONString() + ")");
    }

    /**
     * The boolean goes straight into saveImageResult as true or false.
     */
    public void saveImageCallback(boolean success) {
        if (webView != null) {
            webView.post(() -> sendSaveImageResult(success));
        }
    }

    private void sendSaveImageResult(boolean success) {
        webView.loadUrl("javascript:saveImageResult(" + success + ")");
    }

    /**
     * A null result sends nothing. Otherwise chooseResult('name', json) runs on the WebView's
     * thread, with the name placed between single quotes as is.
     */
    public void sendChooseResult(String name, JSONObject result) {
        if (webView != null && result != null) {
            webView.post(() -> sendChooseResultToH5(name, result));
        }
    }

    private void sendChooseResultToH5(String name, JSONObject result) {
        webView.loadUrl("javascript:chooseResult('" + name + "'," + result.toJSONString() + ")");
    }
}
