// Stand-in for the Zhima credit H5 container SDK's H5WebView (not served): the container's page
// view, a plain WebView here.
package com.antgroup.zmxy.mobile.android.container.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class H5WebView extends WebView {

    public H5WebView(Context context) {
        super(context);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
