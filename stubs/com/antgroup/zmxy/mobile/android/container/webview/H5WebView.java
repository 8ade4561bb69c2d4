// Stand-in for the Zhima credit H5 container SDK's H5WebView (not served): the container's page
// view, a plain WebView here. As the container does, it makes the page's bridge (the app's
// binding.H5Bridge) and takes the page's script calls: a call of
// h5Container.call('{"clientId":..,"func":..,"param":{..}}') becomes an event handed to the bridge;
// the bridge answers by loading "javascript:AlipayJSBridge._invokeJS(..)".
package com.antgroup.zmxy.mobile.android.container.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.antgroup.zmxy.mobile.android.container.api.a;
import com.antgroup.zmxy.mobile.android.container.api.g;

import org.json.JSONException;
import org.json.JSONObject;

public class H5WebView extends WebView {
    private final a bridge = new com.alipay.deviceid.module.binding.H5Bridge(this);

    public H5WebView(Context context) {
        super(context);
        addJavascriptInterface(new PageCalls(), "h5Container");
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageCalls(), "h5Container");
    }

    /** The page's entry: one call as JSON, handed to the bridge; a call that is not JSON is dropped. */
    public final class PageCalls {
        @JavascriptInterface
        public void call(String json) {
            try {
                JSONObject call = new JSONObject(json);
                bridge.a(new g().b(call.optString("clientId")).a(call.optString("func"))
                        .a(call.optJSONObject("param")).c(call.optString("msgType", "call"))
                        .a(call.optBoolean("keepCallback")).a());
            } catch (JSONException e) {
                com.antgroup.zmxy.mobile.android.container.utils.e.a(e.getMessage());
            }
        }
    }
}
