package com.qualador.airent.global;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Keeps what the app's web pages share: the debug mode set by the launch flow (on once the user
 * has agreed to the privacy notice), which lets the pages be inspected, and the page showing now
 * (its web view), which release() stops when another SDK takes over the screen.
 */
public class LoadSirManager {

    private static final LoadSirManager INSTANCE = new LoadSirManager();

    private boolean debugMode;
    private WeakReference<WebView> page = new WeakReference<>(null);

    public static LoadSirManager getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(Context context, boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void initWebView(Activity activity, WebView webView, WebChromeClient chromeClient) {
        page = new WeakReference<>(webView);
        WebView.setWebContentsDebuggingEnabled(debugMode);
    }

    public void release() {
        WebView webView = page.get();
        if (webView != null) {
            webView.stopLoading();
        }
        page = new WeakReference<>(null);
    }
}
