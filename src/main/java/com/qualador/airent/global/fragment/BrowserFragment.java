/*
 * Shows a web page in a lazily loaded fragment. createContentView inflates the layout and wires
 * the views, then loadData reads the URL and title from the arguments, syncs login cookies for the
 * URL's host, configures the WebView and loads the page. A query parameter isCanRefresh equal to
 * "1" turns on pull-to-refresh, which reloads currentUrl, as does the retry button. The chrome
 * client drives the progress bar and refresh spinner, picks the title, answers geolocation
 * prompts, swaps in full-screen custom views and hands file choosers to ChooserManager. Callers
 * can hook the back icon and a load-complete event through the two listeners.
 */
package com.qualador.airent.global.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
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
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.LoadSirManager;
import com.qualador.airent.global.common.ChooserManager;
import com.qualador.airent.util.CookieUtils;
import com.qualador.airent.util.UrlHandler;
import com.qualador.airent.view.webview.PullRefreshWebView;
import com.qualador.commonlib.base.BaseLazyFragment;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.InputValidator;

/**
 * Registered under this path so the router can create the fragment by path instead of by class.
 */
@Route(path = "/app/fragmentPage")
public class BrowserFragment extends BaseLazyFragment {
    /**
     * Bundle key for the title; the URL and order number are read under literal keys in loadData.
     */
    private static final String BROWSER_PARAMS_TITLE = "title";
    /**
     * Read from the URL's query string, not from the Bundle.
     */
    private static final String BROWSER_PARAMS_IS_CAN_REFRESH = "isCanRefresh";
    /**
     * Set in createContentView before initViews, which looks up every child view from it.
     */
    private View rootView2;
    private PullRefreshWebView webView;
    private ProgressBar progressBar;
    private TextView titleView;
    private FrameLayout customViewContainer;
    private LinearLayout rootLayout;
    private RelativeLayout networkUselessLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both listeners are optional; while one is null, its event is ignored.
     */
    private OnBackListener onBackListener;
    private OnWebViewLoadSuccessListener onWebViewLoadSuccessListener;

    private String url = "";
    private String title = "";
    private String orderNo = "";

    /**
     * Stays false until loadData parses the URL, so initSwipeRefresh, which runs first, leaves
     * refresh disabled.
     */
    private boolean canRefresh = false;

    /**
     * Reloaded by retry and pull-to-refresh; it is only assigned in loadData, so it stays "" until
     * then.
     */
    private String currentUrl = "";

    public BrowserFragment() {
    }


    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the base class receives the returned view.
        rootView2 = inflater.inflate(R.layout.fragment_browser, null);
        initViews();
        return rootView2;
    }

    /**
     * The WebView lookup must come before initSwipeRefresh, which calls
     * webView.setSwipeRefreshLayout.
     */
    private void initViews() {
        webView = rootView2.findViewById(R.id.webView);
        progressBar = rootView2.findViewById(R.id.progressbar);
        titleView = rootView2.findViewById(R.id.tv_title);
        customViewContainer = rootView2.findViewById(R.id.ll_contener);
        rootLayout = rootView2.findViewById(R.id.root_view);
        networkUselessLayout = rootView2.findViewById(R.id.network_useless);
        swipeRefreshLayout = rootView2.findViewById(R.id.sw_refersh);
        initSwipeRefresh();
        rootView2.findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBack();
                }
            }
        });
        rootView2.findViewById(R.id.btn).setOnClickListener(this::onRetryClick);

    }

    /**
     * Swaps the network-error layout back to the normal one and reloads currentUrl; before
     * loadData has run this loads "".
     */
    private void onRetryClick(View view) {
        networkUselessLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(currentUrl);
    }

    @Override
    protected void loadData() {
        // Without arguments, nothing is configured or loaded and the page stays blank.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        url = bundle.getString("url");
        title = bundle.getString(BROWSER_PARAMS_TITLE);
        orderNo = bundle.getString("orderNo");
        if (TextUtils.isEmpty(url) && !InputValidator.isUrl(url)) {
            return;
        }
        // Shows the passed title at once; onReceivedTitle may later replace it.
        updateTitle(title);
        currentUrl = url;
        Uri uri = Uri.parse(url);
        // For a URL ending in ?isCanRefresh=1 this is "1" and canRefresh becomes true; "0" or a
        // missing parameter gives false.
        String isCanRefresh = uri.getQueryParameter(BROWSER_PARAMS_IS_CAN_REFRESH);
        canRefresh = StringUtils.isNotEmpty(isCanRefresh) && TextUtils.equals("1", isCanRefresh);
        webView.setCanRefresh(canRefresh);
        swipeRefreshLayout.setEnabled(canRefresh);
        // Cookies are set before setupWebView calls loadUrl, so the first request already carries
        // the login state.
        syncLoginState(uri);
        setupWebView();
        // Runs after the first loadUrl and passes the same chrome client that setupWebView
        // installed.
        LoadSirManager.getInstance().initWebView((Activity) activity, webView, webChromeClient);
    }


    /**
     * Debugging, settings and both clients are set before the final loadUrl, so the first page
     * already uses them.
     */
    private void setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AppApplication.get().isTestMode()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        configureWebSettings();
        // Renders the WebView on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Must be set up before any page can open a file chooser, since onShowFileChooser calls
        // into it.
        ChooserManager.getInstance().init(webView, activity.getApplicationContext());
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private directory if needed; its path stores geolocation permissions.
        if (activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE) != null) {
            webSettings.setGeolocationDatabasePath(activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        }
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不保存密码提示
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);

        // Builds "<default UA>;Android;enjoyChanging_native/<versionName>;uniqueID/<id>;". With no
        // stored id the tail becomes "uniqueID/;".
        String ua = webSettings.getUserAgentString();
        StringBuilder uaBuffer = new StringBuilder();
        uaBuffer.append(ua);
        uaBuffer.append(";");

        uaBuffer.append("Android");
        uaBuffer.append(";");
        uaBuffer.append("enjoyChanging_native").append("/").append(getAppVersionName()).append(";");
        String uniqueId = AppApplication.getAppPreferences().getString("sp_unique_id", "");
        uaBuffer.append("uniqueID").append("/").append(uniqueId).append(";");
        LogUtils.debug("ua= "+ uaBuffer.toString());
        webSettings.setUserAgentString(uaBuffer.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Lets an HTTPS page load some HTTP subresources instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


    }

    /**
     * Sets the spinner colours and the refresh callback, then links the layout to the WebView;
     * refresh starts disabled because canRefresh is still false.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout = rootView2.findViewById(R.id.sw_refersh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(this::refreshPage);
        webView.setSwipeRefreshLayout(swipeRefreshLayout);
        webView.setCanRefresh(canRefresh);
        swipeRefreshLayout.setEnabled(canRefresh);

    }

    /**
     * If UrlHandler.handleUrl returns true for currentUrl, the page is not reloaded; otherwise
     * currentUrl is loaded again.
     */
    private void refreshPage() {
        if (UrlHandler.handleUrl((Activity) activity, currentUrl)) {
            return;
        }
        webView.loadUrl(currentUrl);
    }

    /**
     * 同步一下cookie状态
     */
    private void syncLoginState(Uri uri) {
        // Copies synced cookies for the host, then overwrites or clears the user cookies according
        // to the login state.
        if (uri != null) {
            CookieUtils.syncCookies(uri.getHost(), activity);
            updateLoginCookies(uri);
        }
    }

    /**
     * With a stored user id, user cookies are written for the host; otherwise they are cleared, so
     * a logged-out user's page gets no stale session.
     */
    private void updateLoginCookies(Uri uri) {
        if (uri != null) {
            if (UserPrefs.hasUserIdV2()) {
                LogUtils.info("用户登陆");
                CookieUtils.setUserCookies(uri.getHost(), activity);
            } else {
                LogUtils.info("用户没登陆");
                CookieUtils.clearUserCookies(uri.getHost(), activity);
            }
        }
    }

    /**
     * Empty titles are ignored, so the previous title stays on screen.
     */
    private void setTitleText(String title) {
        if (titleView != null && StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Setting even a bare client makes the WebView open clicked links itself instead of handing
     * them to another app.
     */
    WebViewClient webViewClient = new WebViewClient() {
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the progress bar hides, the refresh spinner stops when refresh is enabled,
            // and the load-success listener fires.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (canRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (onWebViewLoadSuccessListener != null) {
                    onWebViewLoadSuccessListener.onLoadSuccess();
                }
            } else {
                // Any value below 100 shows the bar again and, when refresh is enabled, keeps the
                // spinner running.
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (canRefresh) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Asks for the fine location permission and passes the result to the page; retain
            // false means the answer is not remembered for this origin.
            new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> callback.invoke(origin, granted, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            super.onReceivedTitle(view, webTitle);
            // On the first page a passed-in title wins; after navigation, or with no passed title,
            // the page's own title is shown.
            if (!webView.canGoBack() && !StringUtils.isEmpty(title)) {
                updateTitle(title);
            } else {
                updateTitle(webTitle);
            }

        }

        // Holds the full-screen view while shown; null means none is shown.
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is dismissed at once.
            if (this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            this.customView = view;
            customViewContainer.addView(this.customView);
            this.customViewCallback = callback;
            // Hiding the WebView lets the custom view in the container fill the screen.
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // The WebView is shown again even if no custom view was recorded.
            webView.setVisibility(View.VISIBLE);
            if (this.customView == null) {
                return;
            }
            this.customView.setVisibility(View.GONE);
            customViewContainer.removeView(this.customView);
            // Tells WebView the full-screen view is gone before the field is cleared so a new one
            // can be shown.
            this.customViewCallback.onCustomViewHidden();
            this.customView = null;
            super.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // When ChooserManager takes the request, true tells WebView that filePathCallback will
            // be answered later.
            boolean result = ChooserManager.getInstance().handleFileChooser(webView, filePathCallback, (Activity) activity, fileChooserParams);
            if (result) {
                return true;
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };


    /**
     * Reads versionName of this app's own package for the user agent.
     */
    private String getAppVersionName() {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = activity.getPackageManager();
            packageInfo = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }


    /**
     * Public and callable from any thread; the text change is posted to the UI thread.
     */
    public void updateTitle(String title) {
        ((Activity) activity).runOnUiThread(() -> setTitleText(title));
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public void setOnWebViewLoadSuccessListener(OnWebViewLoadSuccessListener onWebViewLoadSuccessListener) {
        this.onWebViewLoadSuccessListener = onWebViewLoadSuccessListener;
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnWebViewLoadSuccessListener{
        void onLoadSuccess();
    }

    /**
     * No-op: setup happens in createContentView and loadData.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onInvisible() {

    }
}
