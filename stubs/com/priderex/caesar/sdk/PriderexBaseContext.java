// Stand-in for the Priderex device-id SDK's PriderexBaseContext: the app context and the settings
// (app id, app key, device-id server, tag) that the SDK's calls carry.
package com.priderex.caesar.sdk;

import android.content.Context;

public class PriderexBaseContext {
    private final Context context;
    private String appId;
    private String appKey;
    private String didServerUrl;
    private String tag = EnumTag.OTHERS.toString();

    public PriderexBaseContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDidServerUrl() {
        return didServerUrl;
    }

    public void setDidServerUrl(String didServerUrl) {
        this.didServerUrl = didServerUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
