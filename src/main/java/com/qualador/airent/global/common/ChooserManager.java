package com.qualador.airent.global.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers a web page's file input: the page's chooser request opens the system picker, and the
 * picked files go back to the page. A WebView waits for every request to be answered, so a
 * request left open is answered empty before the next one or when a page is attached.
 */
public class ChooserManager {

    /** Request code of the picker; BrowserActivity's own codes are other values. */
    public static final int REQUEST_FILE_CHOOSER = 0x4643;

    private static final ChooserManager INSTANCE = new ChooserManager();

    private ValueCallback<Uri[]> pendingCallback;

    public static ChooserManager getInstance() {
        return INSTANCE;
    }

    public void attachWebView(WebView webView, Context context) {
        answer(null);
    }

    public void init(WebView webView, Context context) {
        attachWebView(webView, context);
    }

    /**
     * @return true when the picker was opened; false leaves the request to the WebView.
     */
    public boolean handleFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     Activity activity, WebChromeClient.FileChooserParams params) {
        if (activity == null || filePathCallback == null) {
            return false;
        }
        answer(null);
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        try {
            activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        this.pendingCallback = filePathCallback;
        return true;
    }

    /**
     * @return true when the result was the picker's and has been given to the page.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return false;
        }
        answer(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        return true;
    }

    private void answer(Uri[] result) {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(result);
            pendingCallback = null;
        }
    }
}
