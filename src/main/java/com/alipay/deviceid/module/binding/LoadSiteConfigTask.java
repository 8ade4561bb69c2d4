/*
 * Fetches a site's configuration and site info on a background thread and reports the outcome on
 * the main looper. On success it posts a NotifySiteConfigRunnable carrying both results. If either
 * fetch throws, it posts a NotifySiteConfigErrorRunnable instead and logs the exception.
 */
package com.alipay.deviceid.module.binding;

import android.os.Handler;
import android.os.Looper;

import com.moxie.client.core.BackgroundTask;
import com.moxie.client.site.model.SiteConfig;
import com.moxie.client.site.model.SiteInfo;

/**
 * 此类用于在后台读取配置信息
 */
public final class LoadSiteConfigTask extends BackgroundTask {
    private String site = "";
    private String source = "";
    private String account = "";
    /**
     * Package-private so the notify runnables can read it when they run; if it is null, nothing is
     * delivered.
     */
    SiteConfigCallback listener;

    /**
     * Argument order differs from field order: the second argument is the account and the third is
     * the source.
     */
    public LoadSiteConfigTask(String param1, String param2, String param3, SiteConfigCallback callback) {
        site = param1;
        account = param2;
        source = param3;
        listener = callback;
    }

    private Void loadSiteConfig() {
        try {
            SiteConfig config = SiteConfigFetcher.fetch(site, account, source);
            SiteInfo siteInfo = SiteInfoFetcher.fetch(site);

            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new NotifySiteConfigRunnable(this, config, siteInfo));
        } catch (Exception e) {
            /**
             * 更新界面需要在主线程
             */
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new NotifySiteConfigErrorRunnable(this, e));
            DfpLogger.error("LoadSiteConfigTask loadSiteConfig error", e);
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return loadSiteConfig();
    }


    public interface SiteConfigCallback {
        void onSuccess(SiteConfig config, SiteInfo siteInfo);
        void onError(Exception e);
    }
}
