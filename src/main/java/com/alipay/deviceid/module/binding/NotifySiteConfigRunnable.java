/*
 * Delivers the fetched SiteConfig and SiteInfo to the task's onSuccess callback on the main
 * looper. It reads task.listener when it runs, not when it is built, and skips delivery if that is
 * null.
 */
package com.alipay.deviceid.module.binding;

import com.moxie.client.site.model.SiteConfig;
import com.moxie.client.site.model.SiteInfo;

final class NotifySiteConfigRunnable implements Runnable {
    private SiteConfig config;
    private SiteInfo status;
    private LoadSiteConfigTask task;
    NotifySiteConfigRunnable(LoadSiteConfigTask thisTask, SiteConfig param1, SiteInfo param2) {
        task = thisTask;
        config = param1;
        status = param2;
    }

    @Override
    public final void run() {
        if (task.listener != null) {
            task.listener.onSuccess(config, status);
        }
    }
}
