// Stand-in for the Priderex device-id SDK's PriderexSdkInter: the interface of the SDK implementation
// that PriderexDloadController loads from a downloaded dex (none is loaded in this build).
package com.priderex.caesar.sdk.dload;

import android.content.Context;
import android.webkit.WebView;

import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.PriderexDidCallback;

public interface PriderexSdkInter {
    void init(Context context, String appId, String appKey, String didServerUrl, int mode);

    void generateDeviceId(PriderexBaseContext baseContext, String appKey, PriderexDidCallback callback);

    void setNeedHotUpdate(boolean needHotUpdate);

    void setWebview(PriderexBaseContext baseContext, WebView webView);

    void setBgTry(boolean bgTry);

    void destroy();

    String getVersion();
}
